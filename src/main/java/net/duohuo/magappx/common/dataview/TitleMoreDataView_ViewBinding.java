/*
 * Looks up every view field of TitleMoreDataView from its layout; the required lookup throws if
 * any id is absent. Debounced clicks on the more view are sent to moreClick. unbind clears all the
 * fields and detaches that listener.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class TitleMoreDataView_ViewBinding<T extends TitleMoreDataView> implements Unbinder {
  protected T target;

  /**
   * A separate reference to the more view, so unbind can remove its listener after target.moreV
   * has been nulled.
   */
  private View moreV;

  @UiThread
  public TitleMoreDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleMoreBox = Utils.findRequiredView(source, R.id.title_more_box, "field 'titleMoreBox'");
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'moreV' and method 'moreClick'");
    target.moreV = view;
    moreV = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // rapid taps call moreClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick(p0);
      }
    });
    target.titleLineFirstV = Utils.findRequiredView(source, R.id.title_line_first, "field 'titleLineFirstV'");
    target.followV = Utils.findRequiredView(source, R.id.more_follow, "field 'followV'");
    target.textV = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'textV'", TextView.class);
    target.arrrowV = Utils.findRequiredView(source, R.id.more_arrow, "field 'arrrowV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleMoreBox = null;
    target.titleV = null;
    target.moreV = null;
    target.titleLineFirstV = null;
    target.followV = null;
    target.textV = null;
    target.arrrowV = null;

    moreV.setOnClickListener(null);
    moreV = null;

    this.target = null;
  }
}
