/*
 * Wires the circle header view to its layout through ButterKnife: the three display fields are
 * found by id and cast. The row view gets a debouncing click listener that calls moreClick.
 * unbind() clears the fields and the listener, and it throws if called twice.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShowDetailHeadCircleDataView_ViewBinding<T extends ShowDetailHeadCircleDataView> implements Unbinder {
  protected T target;

  /**
   * The row view is kept so unbind can detach the click listener it attached.
   */
  private View itemView;

  @UiThread
  public ShowDetailHeadCircleDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", FrescoImageView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.connectV = Utils.findRequiredViewAsType(source, R.id.connect, "field 'connectV'", TextView.class);
    itemView = Utils.findRequiredView(source, R.id.item, "method 'moreClick'");
    // The debouncing listener ignores rapid repeat clicks before calling the target.
    itemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.titleV = null;
    target.connectV = null;

    // Detaching the listener drops the anonymous class's reference to the target after unbinding.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
