/*
 * Attaches a ConcernedUsersDataView to its layout by looking up nine required views and storing
 * each in the matching field; unbind sets all nine back to null. No click listener is set here;
 * the data view registers its own on concerned_item in its constructor.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ConcernedUsersDataView_ViewBinding<T extends ConcernedUsersDataView> implements Unbinder {
  protected T target;

  @UiThread
  public ConcernedUsersDataView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class
    // and names the field in the message, so the layout and the field types must agree.
    target.friendConcernedAvatar = Utils.findRequiredViewAsType(source, R.id.friend_concerned_avatar, "field 'friendConcernedAvatar'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.friendConcernedName = Utils.findRequiredViewAsType(source, R.id.friend_concerned_name, "field 'friendConcernedName'", TextView.class);
    target.friendConcernedClassify = Utils.findRequiredViewAsType(source, R.id.friend_concerned_classify, "field 'friendConcernedClassify'", TextView.class);
    target.friendConcernedTip = Utils.findRequiredViewAsType(source, R.id.friend_concerned_tip, "field 'friendConcernedTip'", LinearLayout.class);
    target.concernedItem = Utils.findRequiredViewAsType(source, R.id.concerned_item, "field 'concernedItem'", LinearLayout.class);
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", SimpleDraweeView.class);
    target.medalV = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medalV'", SimpleDraweeView.class);
    // bindView toggles itemPlaceholder and friendConcernedTip, so both ids must exist in the
    // layout even for rows that never show them.
    target.itemPlaceholder = Utils.findRequiredViewAsType(source, R.id.item_placeholder, "field 'itemPlaceholder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendConcernedAvatar = null;
    target.headTag = null;
    target.friendConcernedName = null;
    target.friendConcernedClassify = null;
    target.friendConcernedTip = null;
    target.concernedItem = null;
    target.levelV = null;
    target.medalV = null;
    target.itemPlaceholder = null;

    this.target = null;
  }
}
