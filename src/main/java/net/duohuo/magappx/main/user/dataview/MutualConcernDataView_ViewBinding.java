/*
 * Wires the views of MutualConcernDataView: the constructor looks up six required views in the
 * source view and assigns them to the target's fields, and unbind nulls them again. Each lookup is
 * required, so a layout missing one of these ids makes construction fail.
 */
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class MutualConcernDataView_ViewBinding<T extends MutualConcernDataView> implements Unbinder {
  protected T target;

  @UiThread
  public MutualConcernDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.friendFansAvatar = Utils.findRequiredViewAsType(source, R.id.friend_fans_avatar, "field 'friendFansAvatar'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.friendFansName = Utils.findRequiredViewAsType(source, R.id.friend_fans_name, "field 'friendFansName'", TextView.class);
    target.itemPlaceholder = Utils.findRequiredViewAsType(source, R.id.item_placeholder, "field 'itemPlaceholder'", LinearLayout.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    // The divider is looked up as a plain View, because the field is declared as View.
    target.listLine = Utils.findRequiredView(source, R.id.list_line, "field 'listLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendFansAvatar = null;
    target.headTag = null;
    target.friendFansName = null;
    target.itemPlaceholder = null;
    target.item = null;
    target.listLine = null;

    // Clearing target is what makes a repeated unbind detectable.
    this.target = null;
  }
}
