/*
 * Binds the six fields of a FriendOptionDataView to views found by id under a source view, then
 * clears them again on unbind. The binding holds the target until unbind; a second unbind throws.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class FriendOptionDataView_ViewBinding<T extends FriendOptionDataView> implements Unbinder {
  protected T target;

  @UiThread
  public FriendOptionDataView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is not of the
    // given type, so the layout must contain all six ids.
    target.friendFansTv = Utils.findRequiredViewAsType(source, R.id.friend_fans_tv, "field 'friendFansTv'", TextView.class);
    target.friendFollowTv = Utils.findRequiredViewAsType(source, R.id.friend_follow_tv, "field 'friendFollowTv'", TextView.class);
    target.friendFans = Utils.findRequiredViewAsType(source, R.id.friend_fans, "field 'friendFans'", LinearLayout.class);
    target.friendGroup = Utils.findRequiredViewAsType(source, R.id.friend_group, "field 'friendGroup'", LinearLayout.class);
    target.friendGroupTv = Utils.findRequiredViewAsType(source, R.id.friend_group_tv, "field 'friendGroupTv'", TextView.class);
    target.friendFollow = Utils.findRequiredViewAsType(source, R.id.friend_follow, "field 'friendFollow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendFansTv = null;
    target.friendFollowTv = null;
    target.friendFans = null;
    target.friendGroup = null;
    target.friendGroupTv = null;
    target.friendFollow = null;

    // Dropping the reference lets the target be collected and marks this binding as spent.
    this.target = null;
  }
}
