/*
 * Connects PopuWinClockView's close and record buttons to onClose and toRecord and fills its
 * clockText field; ButterKnife.bind in the popup's constructor resolves this class by the target's
 * class name plus _ViewBinding.
 */
package net.duohuo.magappx.circle.clockin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class PopuWinClockView_ViewBinding<T extends PopuWinClockView> implements Unbinder {
  protected T target;

  private View viewClose;

  private View viewClockRecord;

  @UiThread
  public PopuWinClockView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only labels the error thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    viewClose = view;
    // Debounced, so rapid repeat taps are filtered before onClose runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_record, "method 'toRecord'");
    viewClockRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRecord();
      }
    });
    target.clockText = Utils.findRequiredViewAsType(source, R.id.clock_text, "field 'clockText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clockText = null;

    // Listeners are cleared before the fields are nulled, since the fields are the only handles to
    // those views.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewClockRecord.setOnClickListener(null);
    viewClockRecord = null;

    this.target = null;
  }
}
