/*
 * Fills the nine view fields of a WeatherDataView from its inflated layout and clears them again
 * in unbind. Every lookup is required, so a layout lacking any of these ids fails during
 * construction instead of leaving a null field. No click listeners are attached here, so unbind
 * only nulls fields, and calling it twice throws because target is cleared at the end.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class WeatherDataView_ViewBinding<T extends WeatherDataView> implements Unbinder {
  protected T target;

  @UiThread
  public WeatherDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.weathericonV = Utils.findRequiredViewAsType(source, R.id.weathericon, "field 'weathericonV'", FrescoImageView.class);
    target.todaytempertureV = Utils.findRequiredViewAsType(source, R.id.todaytemperture, "field 'todaytempertureV'", TextView.class);
    target.cityV = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityV'", TextView.class);
    target.todaydesV = Utils.findRequiredViewAsType(source, R.id.todaydes, "field 'todaydesV'", TextView.class);
    target.tomorrowtempertureV = Utils.findRequiredViewAsType(source, R.id.tomorrowtemperture, "field 'tomorrowtempertureV'", TextView.class);
    target.tomorrowdesV = Utils.findRequiredViewAsType(source, R.id.tomorrowdes, "field 'tomorrowdesV'", TextView.class);
    // These three fields are typed as plain View, so no type check is made when they are looked
    // up.
    target.weatherlayoutV = Utils.findRequiredView(source, R.id.weatherlayout, "field 'weatherlayoutV'");
    target.blankV = Utils.findRequiredView(source, R.id.blank, "field 'blankV'");
    target.listLineV = Utils.findRequiredView(source, R.id.list_line, "field 'listLineV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weathericonV = null;
    target.todaytempertureV = null;
    target.cityV = null;
    target.todaydesV = null;
    target.tomorrowtempertureV = null;
    target.tomorrowdesV = null;
    target.weatherlayoutV = null;
    target.blankV = null;
    target.listLineV = null;

    this.target = null;
  }
}
