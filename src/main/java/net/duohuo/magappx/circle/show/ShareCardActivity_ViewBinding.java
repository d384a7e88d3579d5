/*
 * Looks up each view of the share card layout inside a given root view and stores it in the
 * matching field of a ShareCardActivity, and also stores the app name string. unbind later sets
 * those view fields back to null. The constructor must run on the UI thread once the layout is in
 * place. unbind may be called only once, because it relies on the stored target.
 */
package net.duohuo.magappx.circle.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShareCardActivity_ViewBinding<T extends ShareCardActivity> implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  protected T target;

  @UiThread
  public ShareCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the requested type. A layout change that drops or retypes any of these ids
    // therefore breaks the whole binding at once.
    target.avatarV = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.topicHeadBgV = Utils.findRequiredViewAsType(source, R.id.topic_headBg, "field 'topicHeadBgV'", FrescoImageView.class);
    target.topicHeadV = Utils.findRequiredViewAsType(source, R.id.topic_head, "field 'topicHeadV'", FrescoImageView.class);
    target.topicTitleV = Utils.findRequiredViewAsType(source, R.id.topicTitle, "field 'topicTitleV'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.qrcodeV = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcodeV'", ImageView.class);
    target.descerntipsV = Utils.findRequiredViewAsType(source, R.id.descerntips, "field 'descerntipsV'", TextView.class);
    target.shareCardBoxV = Utils.findRequiredViewAsType(source, R.id.share_card_box, "field 'shareCardBoxV'", LinearLayout.class);
    target.fromAppV = Utils.findRequiredViewAsType(source, R.id.fromApp, "field 'fromAppV'", TextView.class);
    // webFadeV, inviteBoxV, qrcodeBoxV and userHomeqrcodeBoxV are kept as plain View, so the only
    // check is that the id is present.
    target.webFadeV = Utils.findRequiredView(source, R.id.web_fade, "field 'webFadeV'");
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", TextView.class);
    target.tipV = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipV'", TextView.class);
    target.inviteBoxV = Utils.findRequiredView(source, R.id.inviteBox, "field 'inviteBoxV'");
    target.qrcodeBoxV = Utils.findRequiredView(source, R.id.qrcodeBox, "field 'qrcodeBoxV'");
    target.userHomeqrcodeBoxV = Utils.findRequiredView(source, R.id.userHomeqrcodeBox, "field 'userHomeqrcodeBoxV'");
    target.userhomeqrcodeV = Utils.findRequiredViewAsType(source, R.id.userhomeqrcode, "field 'userhomeqrcodeV'", ImageView.class);
    target.userHomefromAppV = Utils.findRequiredViewAsType(source, R.id.userHomefromApp, "field 'userHomefromAppV'", TextView.class);
    target.headBox = Utils.findRequiredViewAsType(source, R.id.head_box, "field 'headBox'", ViewGroup.class);
    target.userHeadV = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHeadV'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.medalV = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medalV'", SimpleDraweeView.class);

    // This value comes from the source view's resources rather than from a lookup by id. Because
    // it is a String and not a view, unbind leaves it in place.
    target.appName = source.getResources().getString(R.string.app_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarV = null;
    target.nameV = null;
    target.topicHeadBgV = null;
    target.topicHeadV = null;
    target.topicTitleV = null;
    target.webView = null;
    target.qrcodeV = null;
    target.descerntipsV = null;
    target.shareCardBoxV = null;
    target.fromAppV = null;
    target.webFadeV = null;
    target.desV = null;
    target.tipV = null;
    target.inviteBoxV = null;
    target.qrcodeBoxV = null;
    target.userHomeqrcodeBoxV = null;
    target.userhomeqrcodeV = null;
    target.userHomefromAppV = null;
    target.headBox = null;
    target.userHeadV = null;
    target.headTag = null;
    target.medalV = null;

    // Dropping the reference last lets the guard above catch repeat calls, and this object no
    // longer points at the activity.
    this.target = null;
  }
}
