/*
 * Binds MemberListActivity's list, tab labels, stub and divider views, hooks the two tab
 * containers to their click handlers, and resolves the two colours against the activity's theme.
 * unbind clears the view fields and listeners and can run only once.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class MemberListActivity_ViewBinding<T extends MemberListActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked tab containers are not stored on the target; they are kept here only so unbind can
   * detach their listeners.
   */
  private View view2131493210;

  private View view2131493213;

  @UiThread
  public MemberListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check together, throwing if the id is
    // missing or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.near_by_lv, "field 'listView'", MagListView.class);
    target.newestRegister = Utils.findRequiredViewAsType(source, R.id.nearby_left, "field 'newestRegister'", TextView.class);
    target.lastActive = Utils.findRequiredViewAsType(source, R.id.nearby_right, "field 'lastActive'", TextView.class);
    target.stub = Utils.findRequiredViewAsType(source, R.id.empty_box, "field 'stub'", ViewStub.class);
    // These four are used only as plain Views, so no cast is needed.
    target.paddingViews = Utils.findRequiredView(source, R.id.padding_views, "field 'paddingViews'");
    target.toastBoxs = Utils.findRequiredView(source, R.id.toast_boxs, "field 'toastBoxs'");
    target.listLineLeft = Utils.findRequiredView(source, R.id.list_line_left, "field 'listLineLeft'");
    target.listLineRight = Utils.findRequiredView(source, R.id.list_line_right, "field 'listLineRight'");
    // Bound for the click only; no target field receives this view.
    view = Utils.findRequiredView(source, R.id.nearby_people, "method 'newestRegisterClick'");
    view2131493210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newestRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nearby_dynamic, "method 'lastActiveClick'");
    view2131493213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastActiveClick();
      }
    });

    // Colours are read through the context's theme, so themed colour resources resolve.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.link = Utils.getColor(res, theme, R.color.link);
    target.black_f = Utils.getColor(res, theme, R.color.black_f);
  }

  /**
   * The colour ints stay set; only view references and listeners are cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.newestRegister = null;
    target.lastActive = null;
    target.stub = null;
    target.paddingViews = null;
    target.toastBoxs = null;
    target.listLineLeft = null;
    target.listLineRight = null;

    view2131493210.setOnClickListener(null);
    view2131493210 = null;
    view2131493213.setOnClickListener(null);
    view2131493213 = null;

    this.target = null;
  }
}
