/*
 * Binds seven views of GroupAnnouncementActivity to its fields by id, covering the announcement
 * header, the content and the empty-state panel. Lookup fails on any view that is missing or of
 * the wrong type. No listeners are attached, so unbind only nulls the fields and then target, and
 * a second call throws.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magapp.R;

public class GroupAnnouncementActivity_ViewBinding<T extends GroupAnnouncementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupAnnouncementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call both locates and casts the view, so a layout that does not
    // match these types fails at bind time, not at first use.
    target.groupAnnouncementAvatar = Utils.findRequiredViewAsType(source, R.id.group_announcement_avatar, "field 'groupAnnouncementAvatar'", SimpleDraweeView.class);
    target.groupAnnouncementName = Utils.findRequiredViewAsType(source, R.id.group_announcement_name, "field 'groupAnnouncementName'", TextView.class);
    target.groupAnnouncementTime = Utils.findRequiredViewAsType(source, R.id.group_announcement_time, "field 'groupAnnouncementTime'", TextView.class);
    target.groupAnnouncementContent = Utils.findRequiredViewAsType(source, R.id.group_announcement_content, "field 'groupAnnouncementContent'", TextView.class);
    target.listEmptyText = Utils.findRequiredViewAsType(source, R.id.list_empty_text, "field 'listEmptyText'", TextView.class);
    // The image inside the empty-state panel is bound to the field named imageView, which initData
    // sets to a placeholder drawable.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.list_empty_image, "field 'imageView'", ImageView.class);
    target.listviewEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'listviewEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because the first one ends by nulling this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupAnnouncementAvatar = null;
    target.groupAnnouncementName = null;
    target.groupAnnouncementTime = null;
    target.groupAnnouncementContent = null;
    target.listEmptyText = null;
    target.imageView = null;
    target.listviewEmpty = null;

    this.target = null;
  }
}
