/*
 * Connects BusinessShareCardActivity's annotated fields to views found by id in the source view,
 * and reads the app_name string resource. unbind clears those fields again. Butter Knife's
 * findRequired helpers throw when an id is missing or the view has the wrong type, so the layout
 * must contain every id listed here.
 */
package net.duohuo.magappx.circle.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class BusinessShareCardActivity_ViewBinding<T extends BusinessShareCardActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. While it is null, a second unbind throws.
   */
  protected T target;

  @UiThread
  public BusinessShareCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.shareCardBoxV = Utils.findRequiredViewAsType(source, R.id.share_card_box, "field 'shareCardBoxV'", LinearLayout.class);
    target.avatarV = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarV'", FrescoImageView.class);
    target.namev = Utils.findRequiredViewAsType(source, R.id.froum_user, "field 'namev'", TextView.class);
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.heardv = Utils.findRequiredViewAsType(source, R.id.heard, "field 'heardv'", FrescoImageView.class);
    target.storeNameV = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameV'", TextView.class);
    target.leaV = Utils.findRequiredViewAsType(source, R.id.leav, "field 'leaV'", FrescoImageView.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", TextView.class);
    target.phoneV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneV'", TextView.class);
    target.addressV = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressV'", TextView.class);
    // The WebView and app name use ids from com.umeng.R, unlike the other views, which use the
    // app's own R.
    target.webView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'webView'", WebView.class);
    // webFadeV is a plain View, so it is found without a type cast.
    target.webFadeV = Utils.findRequiredView(source, R.id.web_fade, "field 'webFadeV'");
    target.qrcodeV = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcodeV'", ImageView.class);
    target.fromAppV = Utils.findRequiredViewAsType(source, R.id.fromApp, "field 'fromAppV'", TextView.class);
    target.newActivity = Utils.findRequiredViewAsType(source, R.id.new_activity, "field 'newActivity'", TextView.class);

    target.appName = source.getResources().getString(com.umeng.R.string.app_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulls every bound view so the activity holds no view references after unbinding. The appName
    // string is left in place.
    target.shareCardBoxV = null;
    target.avatarV = null;
    target.namev = null;
    target.picV = null;
    target.heardv = null;
    target.storeNameV = null;
    target.leaV = null;
    target.desV = null;
    target.phoneV = null;
    target.addressV = null;
    target.webView = null;
    target.webFadeV = null;
    target.qrcodeV = null;
    target.fromAppV = null;
    target.newActivity = null;

    this.target = null;
  }
}
