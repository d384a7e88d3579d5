// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

/**
 * Binds a GridViewPhotoDataView's pic view as a FrescoImageView and routes its taps to the
 * target's click method. Unbind detaches the listener and clears the field.
 */
public class GridViewPhotoDataView_ViewBinding<T extends GridViewPhotoDataView> implements Unbinder {
  protected T target;

  /**
   * Keeps the pic view so unbind can still remove its listener after the target's field is nulled.
   */
  private View view2131099742;

  @UiThread
  public GridViewPhotoDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pic, "field 'pic' and method 'click'");
    target.pic = Utils.castView(view, R.id.pic, "field 'pic'", FrescoImageView.class);
    view2131099742 = view;
    // Debounced: a second tap that arrives before the main thread runs its next posted task is
    // dropped, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;

    view2131099742.setOnClickListener(null);
    view2131099742 = null;

    this.target = null;
  }
}
