// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

/**
 * Looks up the close text, the bg image and the webView in source, stores them on target, and
 * sends clicks on close and bg to target.onClick; unbind undoes all of it.
 */
public class ChannelPushActivity_ViewBinding<T extends ChannelPushActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener that was set on the close view.
   */
  private View view2131100235;

  private View view2131100582;

  @UiThread
  public ChannelPushActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws IllegalStateException if the id is missing from source, so a
    // layout without it fails here rather than later.
    view = Utils.findRequiredView(source, R.id.close, "field 'closeV' and method 'onClick'");
    target.closeV = Utils.castView(view, R.id.close, "field 'closeV'", TextView.class);
    view2131100235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg, "method 'onClick'");
    target.imageBgV = Utils.castView(view, R.id.bg, "field 'imageBgV'", FrescoImageView.class);
    view2131100582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeV = null;
    target.imageBgV = null;
    target.webView = null;

    // Listeners are cleared so the views stop calling into a target that is being released.
    view2131100235.setOnClickListener(null);
    view2131100235 = null;
    view2131100582.setOnClickListener(null);
    view2131100582 = null;

    this.target = null;
  }
}
