/*
 * Binds JsCallNativeShareCardActivity's view fields, click handlers and app name string, and
 * clears them again. The constructor looks up each view by id in the source view, and Utils fails
 * when a required view is missing. It sets a debouncing listener on each of the six save and share
 * buttons, and each listener forwards to shareItemClick. The six buttons are kept in fields so
 * that unbind can remove their listeners; unbind then nulls every reference and may run only once.
 */
package net.duohuo.magappx.common.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class JsCallNativeShareCardActivity_ViewBinding<T extends JsCallNativeShareCardActivity> implements Unbinder {
  protected T target;

  /**
   * These buttons are kept only so that unbind can detach their listeners.
   */
  private View view2131493193;

  private View view2131493194;

  private View view2131493195;

  private View view2131493196;

  private View view2131493197;

  private View view2131493198;

  /**
   * Every listed id must be present in source or the lookup fails, and the quoted field or method
   * name is used in that failure message.
   */
  @UiThread
  public JsCallNativeShareCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.avatarV = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.tipV = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipV'", TextView.class);
    target.topicHeadBgV = Utils.findRequiredViewAsType(source, R.id.topic_headBg, "field 'topicHeadBgV'", FrescoImageView.class);
    target.qrcodeV = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcodeV'", ImageView.class);
    target.descerntipsV = Utils.findRequiredViewAsType(source, R.id.descerntips, "field 'descerntipsV'", TextView.class);
    target.shareCardBoxV = Utils.findRequiredViewAsType(source, R.id.share_card_box, "field 'shareCardBoxV'", LinearLayout.class);
    target.fromAppV = Utils.findRequiredViewAsType(source, R.id.fromApp, "field 'fromAppV'", TextView.class);
    target.inviteBoxV = Utils.findRequiredView(source, R.id.inviteBox, "field 'inviteBoxV'");
    target.qrcodeBoxV = Utils.findRequiredView(source, R.id.qrcodeBox, "field 'qrcodeBoxV'");
    target.rlSharePlatBoxV = Utils.findRequiredView(source, R.id.rl_share_plat_box, "field 'rlSharePlatBoxV'");
    // All six buttons share one handler; shareItemClick tells them apart by id and by view tag.
    view = Utils.findRequiredView(source, R.id.save, "method 'shareItemClick'");
    view2131493193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_friend, "method 'shareItemClick'");
    view2131493194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_friend, "method 'shareItemClick'");
    view2131493195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'shareItemClick'");
    view2131493196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_qzone, "method 'shareItemClick'");
    view2131493197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina, "method 'shareItemClick'");
    view2131493198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareItemClick(p0);
      }
    });

    // The app name is read from com.umeng.R rather than net.duohuo.magapp.R, through the source
    // view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.appName = res.getString(com.umeng.R.string.app_name);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind the activity's view fields are null, so the activity must not use them
    // afterward.
    target.avatarV = null;
    target.nameV = null;
    target.tipV = null;
    target.topicHeadBgV = null;
    target.qrcodeV = null;
    target.descerntipsV = null;
    target.shareCardBoxV = null;
    target.fromAppV = null;
    target.inviteBoxV = null;
    target.qrcodeBoxV = null;
    target.rlSharePlatBoxV = null;

    // Listeners are removed before the references are dropped, so the buttons no longer reach the
    // activity through the forwarding listeners.
    view2131493193.setOnClickListener(null);
    view2131493193 = null;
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

    this.target = null;
  }
}
