/*
 * Binds ShowInfoDataView's fields by id to the views of the inflated card, and wires debounced
 * clicks on member and share_view to memberClick and shareClick. The unqualified R here is the
 * core library's and is used only for icon; every other id comes from net.duohuo.magapp.R. unbind
 * clears the fields and both listeners, and it throws if run twice.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class ShowInfoDataView_ViewBinding<T extends ShowInfoDataView> implements Unbinder {
  protected T target;

  /**
   * Keeps the member view so unbind can remove its listener.
   */
  private View view2131493059;

  /**
   * Keeps the share_view view; the target has no field for it, so this is the only reference
   * unbind can use.
   */
  private View view2131493061;

  @UiThread
  public ShowInfoDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if an id is missing from the inflated view.
    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
    target.groupV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.group, "field 'groupV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
    target.countV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.count, "field 'countV'", TextView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.member, "field 'memberV' and method 'memberClick'");
    target.memberV = view;
    view2131493059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.share_view, "method 'shareClick'");
    view2131493061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.nameV = null;
    target.groupV = null;
    target.desV = null;
    target.countV = null;
    target.memberV = null;

    // Removing the listeners drops their captured reference to target.
    view2131493059.setOnClickListener(null);
    view2131493059 = null;
    view2131493061.setOnClickListener(null);
    view2131493061 = null;

    this.target = null;
  }
}
