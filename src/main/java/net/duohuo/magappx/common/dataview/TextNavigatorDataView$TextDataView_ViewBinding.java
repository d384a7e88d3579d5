/*
 * Connects a TextDataView to its inflated item layout. It finds the title, description and head
 * views, stores them in the target's fields, and sends debounced clicks on the head to
 * textHeadClick. unbind undoes all of this.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class TextNavigatorDataView$TextDataView_ViewBinding<T extends TextNavigatorDataView.TextDataView> implements Unbinder {
  protected T target;

  /**
   * Kept here as well as on the target, so unbind can still detach the click listener after the
   * target's fields are nulled.
   */
  private View textHeadV;

  @UiThread
  public TextNavigatorDataView$TextDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.text_head, "field 'textHeadV' and method 'textHeadClick'");
    target.textHeadV = view;
    textHeadV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textHeadClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleV = null;
    target.desV = null;
    target.textHeadV = null;

    textHeadV.setOnClickListener(null);
    textHeadV = null;

    this.target = null;
  }
}
