/*
 * ButterKnife binding for SharePostPopWindow. The constructor looks up each required view in the
 * inflated content and stores it in the popup's field. For clickable views it also keeps a private
 * reference and attaches a debounced listener that forwards to the popup's handler. unbind
 * reverses all of this, and it can run only once.
 */
package net.duohuo.magappx.common.comp.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class SharePostPopWindow_ViewBinding<T extends SharePostPopWindow> implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the flag that rejects a second unbind.
   */
  protected T target;

  /**
   * These private view references exist so that unbind can remove the listeners. The cancel view
   * has no field on the target, so it is held only here.
   */
  private View view2131493194;

  private View view2131493195;

  private View view2131493196;

  private View view2131493197;

  private View view2131493198;

  private View view2131493016;

  @UiThread
  public SharePostPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming this field and method if the layout lacks the
    // id, so every id bound here must exist in share_post_popwindow_item.
    view = Utils.findRequiredView(source, R.id.circle_friend, "field 'circleFriendView' and method 'shareCircleFriend'");
    target.circleFriendView = view;
    view2131493194 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCircleFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_friend, "field 'wxFriendView' and method 'shareWx'");
    target.wxFriendView = view;
    view2131493195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qqView' and method 'shareQq'");
    target.qqView = view;
    view2131493196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_qzone, "field 'qqZoneView' and method 'shareQqZone'");
    target.qqZoneView = view;
    view2131493197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQqZone();
      }
    });
    view = Utils.findRequiredView(source, R.id.sina, "field 'sinaView' and method 'shareSina'");
    target.sinaView = view;
    view2131493198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareSina();
      }
    });
    // The title and icon views are bound as fields only, with no click handler.
    target.shareTitltView = Utils.findRequiredView(source, R.id.share_titlt_view, "field 'shareTitltView'");
    target.shareIconView = Utils.findRequiredView(source, R.id.share_icon_view, "field 'shareIconView'");
    // The cancel view is bound for its click only, because no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClick'");
    view2131493016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared before its fields, so a failure partway through still blocks a repeat
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleFriendView = null;
    target.wxFriendView = null;
    target.qqView = null;
    target.qqZoneView = null;
    target.sinaView = null;
    target.shareTitltView = null;
    target.shareIconView = null;

    // Removing the listeners drops the views' references back to the popup.
    view2131493194.setOnClickListener(null);
    view2131493194 = null;
    view2131493195.setOnClickListener(null);
    view2131493195 = null;
    view2131493196.setOnClickListener(null);
    view2131493196 = null;
    view2131493197.setOnClickListener(null);
    view2131493197 = null;
    view2131493198.setOnClickListener(null);
    view2131493198 = null;
    view2131493016.setOnClickListener(null);
    view2131493016 = null;
  }
}
