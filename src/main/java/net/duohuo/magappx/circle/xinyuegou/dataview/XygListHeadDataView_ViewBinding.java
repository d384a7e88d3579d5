/*
 * Butter Knife binding for XygListHeadDataView. It looks up each annotated view in the source
 * view, casts it to the field's type and assigns it to the target. It wires the join button to
 * isAddClick through a debouncing listener. unbind clears every field and detaches that listener,
 * and must be called at most once.
 */
package net.duohuo.magappx.circle.xinyuegou.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.core.fresco.FrescoImageView;

public class XygListHeadDataView_ViewBinding<T extends XygListHeadDataView> implements Unbinder {
  protected T target;

  /**
   * Holds the join button so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131493885;

  @UiThread
  public XygListHeadDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException when the id is missing from the source,
    // so the inflated layout must contain every bound id.
    target.icon = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.icon, "field 'icon'", FrescoImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'title'", TextView.class);
    target.leav = Utils.findRequiredViewAsType(source, R.id.leav, "field 'leav'", FrescoImageView.class);
    target.inforV = Utils.findRequiredViewAsType(source, R.id.infor, "field 'inforV'", TextView.class);
    // One lookup serves both the isAdd field and the click target.
    view = Utils.findRequiredView(source, R.id.is_add, "field 'isAdd' and method 'isAddClick'");
    target.isAdd = Utils.castView(view, R.id.is_add, "field 'isAdd'", TextView.class);
    view2131493885 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two login or
    // join flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isAddClick();
      }
    });
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.moderatorsView = Utils.findRequiredView(source, R.id.moderators_view, "field 'moderatorsView'");
    target.activeUserView = Utils.findRequiredView(source, R.id.active_user, "field 'activeUserView'");
    target.moderatorsCount = Utils.findRequiredViewAsType(source, R.id.moderators_count, "field 'moderatorsCount'", TextView.class);
    // Arrays are built in id order, so index 0 is user_head1 and index 2 is user_head3, matching
    // how bindView fills them.
    target.userHead = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.user_head1, "field 'userHead'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.user_head3, "field 'userHead'", FrescoImageView.class));
    target.head = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.head1, "field 'head'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.head2, "field 'head'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.head3, "field 'head'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.head4, "field 'head'", FrescoImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.title = null;
    target.leav = null;
    target.inforV = null;
    target.isAdd = null;
    target.des = null;
    target.moderatorsView = null;
    target.activeUserView = null;
    target.moderatorsCount = null;
    target.userHead = null;
    target.head = null;

    // Detaching the listener drops the button's hold on the target, which the listener captured.
    view2131493885.setOnClickListener(null);
    view2131493885 = null;

    this.target = null;
  }
}
