/*
 * Binds a BusinessMemberDataView to its row layout. Each required view is looked up from source
 * and stored in the target's field. setAdmin, item_member and btnDelete get debounced listeners
 * that call setAdminClick, memberClick and deleteClick. Those three views are also held here so
 * unbind can remove their listeners before it nulls all eight view fields and target; a second
 * unbind throws.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

public class BusinessMemberDataView_ViewBinding<T extends BusinessMemberDataView> implements Unbinder {
  /**
   * Becomes null after unbind, which the guard there checks.
   */
  protected T target;

  /**
   * Holds the setAdmin view for listener removal in unbind; the next two fields hold item_member
   * and btnDelete in the same way.
   */
  private View view2131690160;

  private View view2131690157;

  private View view2131689737;

  @UiThread
  public BusinessMemberDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameV'", TextView.class);
    target.sexV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexV'", ImageView.class);
    target.swipeMenuLayoutV = Utils.findRequiredViewAsType(source, R.id.swipe_menu_layout, "field 'swipeMenuLayoutV'", SwipeMenuLayout.class);
    // Fetched once as an untyped View so the same object can be cast into setAdminV and also
    // receive the listener.
    View view = Utils.findRequiredView(source, R.id.setAdmin, "field 'setAdminV' and method 'setAdminClick'");
    target.setAdminV = Utils.castView(view, R.id.setAdmin, "field 'setAdminV'", TextView.class);
    view2131690160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAdminClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_member, "field 'itemV' and method 'memberClick'");
    target.itemV = view;
    view2131690157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // memberClick is the only handler here that takes an argument; it receives the clicked
        // view p0, which is item_member.
        target.memberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDeleteV' and method 'deleteClick'");
    target.btnDeleteV = view;
    view2131689737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headV = null;
    target.headTag = null;
    target.nameV = null;
    target.sexV = null;
    target.swipeMenuLayoutV = null;
    target.setAdminV = null;
    target.itemV = null;
    target.btnDeleteV = null;

    // Detaching the listeners releases the anonymous classes that reference target.
    view2131690160.setOnClickListener(null);
    view2131690160 = null;
    view2131690157.setOnClickListener(null);
    view2131690157 = null;
    view2131689737.setOnClickListener(null);
    view2131689737 = null;

    this.target = null;
  }
}
