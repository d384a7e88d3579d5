/*
 * Adds the webView lookup on top of the base web activity's bindings, which receive the source
 * view's context rather than the view itself.
 */
package net.duohuo.magappx.circle.clockin;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.umeng.R;

import net.duohuo.magappx.common.web.BaseWebActivity_ViewBinding;

public class TaskDetailsActivity_ViewBinding<T extends TaskDetailsActivity> extends BaseWebActivity_ViewBinding<T> {
  @UiThread
  public TaskDetailsActivity_ViewBinding(T target, View source) {
    super(target, source.getContext());

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Held in a local before super.unbind() so webView can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.webView = null;
  }
}
