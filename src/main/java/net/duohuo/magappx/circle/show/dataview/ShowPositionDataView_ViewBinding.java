/*
 * Binds the name and address TextViews of a ShowPositionDataView to the views with those ids under
 * source, and unbind clears both fields again. Calling unbind a second time throws
 * IllegalStateException.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ShowPositionDataView_ViewBinding<T extends ShowPositionDataView> implements Unbinder {
  protected T target;

  @UiThread
  public ShowPositionDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found is not a TextView.
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.addressV = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameV = null;
    target.addressV = null;

    this.target = null;
  }
}
