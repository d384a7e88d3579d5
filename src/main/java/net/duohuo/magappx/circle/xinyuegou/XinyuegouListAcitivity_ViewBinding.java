/*
 * Connects the activity's fields to views found in its layout and sends clicks on the three
 * navigation buttons to onNavActionClick, shareClick and detail. The constructor does all lookups
 * and listener setup at once; unbind clears the fields and removes the listeners, and may run only
 * once.
 */
package net.duohuo.magappx.circle.xinyuegou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class XinyuegouListAcitivity_ViewBinding<T extends XinyuegouListAcitivity> implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null at the end of unbind.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View view2131493164;

  private View view2131493165;

  private View view2131493942;

  @UiThread
  public XinyuegouListAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
    // findRequiredView fails if the id is missing from the layout, and the message names the field
    // and handler involved.
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'select' and method 'onNavActionClick'");
    target.select = Utils.castView(view, R.id.navi_action, "field 'select'", ImageView.class);
    view2131493164 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only onNavActionClick takes the clicked view; shareClick and detail take no arguments.
        target.onNavActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_action_second, "field 'shareV' and method 'shareClick'");
    target.shareV = Utils.castView(view, R.id.navi_action_second, "field 'shareV'", ImageView.class);
    view2131493165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_action_third, "field 'details' and method 'detail'");
    target.details = Utils.castView(view, R.id.navi_action_third, "field 'details'", ImageView.class);
    view2131493942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
    target.floatButtonV = Utils.findRequiredViewAsType(source, R.id.floatButton, "field 'floatButtonV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.select = null;
    target.shareV = null;
    target.details = null;
    target.floatButtonV = null;

    view2131493164.setOnClickListener(null);
    view2131493164 = null;
    view2131493165.setOnClickListener(null);
    view2131493165 = null;
    view2131493942.setOnClickListener(null);
    view2131493942 = null;

    this.target = null;
  }
}
