/*
 * Connects NearByActivity's list, tab buttons, labels, underline views, new marker, empty-view
 * stub and toast container to views in the given layout. Taps on the two tab buttons are routed to
 * liftAdapter and rightAdapterClick through ButterKnife's debouncing listener. unbind clears every
 * field and both listeners, and may run only once per binding.
 */
package net.duohuo.magappx.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class NearByActivity_ViewBinding<T extends NearByActivity> implements Unbinder {
  protected T target;

  /**
   * The two tab views are kept here as well as on the target, so unbind can detach their listeners
   * after the target's fields are nulled.
   */
  private View nearbyPeopleClickView;
  private View nearbyDynamicClickView;

  @UiThread
  public NearByActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequired call throws if its id is missing from the layout, so every one of these
    // views must exist there.
    target.nearByLv = Utils.findRequiredViewAsType(source, R.id.near_by_lv, "field 'nearByLv'", MagListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nearby_people, "field 'nearbyPeopleView' and method 'liftAdapter'");
    target.nearbyPeopleView = view;
    nearbyPeopleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liftAdapter();
      }
    });
    target.nearbyTextLeft = Utils.findRequiredViewAsType(source, R.id.nearby_left, "field 'nearbyTextLeft'", TextView.class);
    target.listLineLeft = Utils.findRequiredView(source, R.id.list_line_left, "field 'listLineLeft'");
    view = Utils.findRequiredView(source, R.id.nearby_dynamic, "field 'nearbyDynamic' and method 'rightAdapterClick'");
    target.nearbyDynamic = view;
    nearbyDynamicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightAdapterClick();
      }
    });
    target.nearbyTextRight = Utils.findRequiredViewAsType(source, R.id.nearby_right, "field 'nearbyTextRight'", TextView.class);
    target.listLineRight = Utils.findRequiredView(source, R.id.list_line_right, "field 'listLineRight'");
    target.iconNew = Utils.findRequiredViewAsType(source, R.id.icon_new, "field 'iconNew'", ImageView.class);
    // The stub is bound as a ViewStub; the activity inflates it itself in onCreate.
    target.stub = Utils.findRequiredViewAsType(source, R.id.empty_box, "field 'stub'", ViewStub.class);
    target.paddingViews = Utils.findRequiredView(source, R.id.padding_views, "field 'paddingViews'");
    target.toastBoxs = Utils.findRequiredView(source, R.id.toast_boxs, "field 'toastBoxs'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nearByLv = null;
    target.nearbyPeopleView = null;
    target.nearbyTextLeft = null;
    target.listLineLeft = null;
    target.nearbyDynamic = null;
    target.nearbyTextRight = null;
    target.listLineRight = null;
    target.iconNew = null;
    target.stub = null;
    target.paddingViews = null;
    target.toastBoxs = null;

    // Listeners are removed after the fields are cleared, because only these saved references
    // still reach the tab views.
    nearbyPeopleClickView.setOnClickListener(null);
    nearbyPeopleClickView = null;
    nearbyDynamicClickView.setOnClickListener(null);
    nearbyDynamicClickView = null;

    this.target = null;
  }
}
