/*
 * Wires the member row's views into an AtGroupMemberListDataView and routes taps on the row
 * container to its onclick method. unbind undoes this. The constructor must run before bindView
 * uses the fields, and unbind may run only once per binding.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magapp.R;

public class AtGroupMemberListDataView_ViewBinding<T extends AtGroupMemberListDataView> implements Unbinder {
  protected T target;

  private View fansItemView;

  @UiThread
  public AtGroupMemberListDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.friendFansAvatar = Utils.findRequiredViewAsType(source, R.id.friend_fans_avatar, "field 'friendFansAvatar'", SimpleDraweeView.class);
    target.friendFansName = Utils.findRequiredViewAsType(source, R.id.friend_fans_name, "field 'friendFansName'", TextView.class);
    View view;
    // The same view serves as both the fansItem field and the click source. It is kept in
    // fansItemView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.fans_item, "field 'fansItem' and method 'onclick'");
    target.fansItem = Utils.castView(view, R.id.fans_item, "field 'fansItem'", LinearLayout.class);
    fansItemView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls onclick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendFansAvatar = null;
    target.friendFansName = null;
    target.fansItem = null;
    target.levelV = null;

    fansItemView.setOnClickListener(null);
    fansItemView = null;

    this.target = null;
  }
}
