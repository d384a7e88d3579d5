/*
 * Binds ForumStyleListActivity's views from the inflated source. The list is looked up directly,
 * while the three navigation action images and the float button are each looked up, cast to
 * ImageView and stored on the target. Each of those four also gets a debounced click listener that
 * calls the matching target method. Their root views are kept in private fields so unbind can
 * detach the listeners, and unbind clears the target's fields and may run only once.
 */
package net.duohuo.magappx.circle.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class ForumStyleListActivity_ViewBinding<T extends ForumStyleListActivity> implements Unbinder {
  protected T target;

  private View naviActionView;

  private View naviActionSecondView;

  private View naviActionThirdView;

  private View floatButtonView;

  @UiThread
  public ForumStyleListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
    // The description string goes into the error Utils raises when the id is missing, so a layout
    // without navi_action fails here at bind time.
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'select' and method 'selectClick'");
    target.select = Utils.castView(view, R.id.navi_action, "field 'select'", ImageView.class);
    naviActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_action_second, "field 'shareV' and method 'shareClick'");
    target.shareV = Utils.castView(view, R.id.navi_action_second, "field 'shareV'", ImageView.class);
    naviActionSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_action_third, "field 'details' and method 'detailsClick'");
    target.details = Utils.castView(view, R.id.navi_action_third, "field 'details'", ImageView.class);
    naviActionThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatAdV' and method 'floatButtonClick'");
    target.floatAdV = Utils.castView(view, R.id.floatButton, "field 'floatAdV'", ImageView.class);
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one nulls this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.select = null;
    target.shareV = null;
    target.details = null;
    target.floatAdV = null;

    // Listeners are cleared before the references are dropped so the views no longer hold handlers
    // that call back into the released target.
    naviActionView.setOnClickListener(null);
    naviActionView = null;
    naviActionSecondView.setOnClickListener(null);
    naviActionSecondView = null;
    naviActionThirdView.setOnClickListener(null);
    naviActionThirdView = null;
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;

    this.target = null;
  }
}
