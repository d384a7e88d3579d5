/*
 * Binds YouzanActivity's close text and store browser from the inflated layout, and clears them
 * again on unbind.
 */
package net.duohuo.magappx.common.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.youzan.sdk.web.plugin.YouzanBrowser;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.web.BaseWebActivity_ViewBinding;

public class YouzanActivity_ViewBinding<T extends YouzanActivity> extends BaseWebActivity_ViewBinding<T> {
  @UiThread
  public YouzanActivity_ViewBinding(T target, View source) {
    super(target, source.getContext());

    // findRequiredView throws if the layout has no view with this id, so a missing view fails at
    // bind time.
    target.closeV = Utils.findRequiredView(source, R.id.navi_close_text, "field 'closeV'");
    target.mView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'mView'", YouzanBrowser.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base binding is released first, then this class's two fields are set to null.
    super.unbind();

    target.closeV = null;
    target.mView = null;
  }
}
