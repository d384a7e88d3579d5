// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.common.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Binds the fragment's webView field to the WebView with id webView under source; the constructor
 * fails if that view is missing or of another type. unbind nulls the field and the target, and a
 * second unbind throws IllegalStateException.
 */
public class WebTabFragment_ViewBinding<T extends WebTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WebTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
