/*
 * Connects JoinCircleDataView's fields and handlers to views found by id in a source view. The add
 * and exit views both get debounced click listeners that call addClick, and the item view gets one
 * that calls onClick. Each of these three views is also kept in a private field. unbind nulls the
 * seven target fields, detaches the three listeners through those private fields and clears the
 * target, throwing IllegalStateException if it was already cleared.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class JoinCircleDataView_ViewBinding<T extends JoinCircleDataView> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the add, exit and item views so that unbind can clear their listeners
   * after the target fields are nulled.
   */
  private View view2131492908;

  private View view2131493597;

  private View view2131493415;

  @UiThread
  public JoinCircleDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    // msgDotV is a plain View, so the lookup only requires that it exists, with no type check.
    target.msgDotV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.msg_dot, "field 'msgDotV'");
    target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'addV' and method 'addClick'");
    // castView checks that the found view is an ImageView and fails, naming the field, if it is
    // not.
    target.addV = Utils.castView(view, R.id.add, "field 'addV'", ImageView.class);
    view2131492908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    // Exit uses the same addClick handler as add; addClick chooses join or leave from the data.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.exit, "field 'exitV' and method 'addClick'");
    target.exitV = Utils.castView(view, net.duohuo.magapp.R.id.exit, "field 'exitV'", ImageView.class);
    view2131493597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_view, "field 'itemV' and method 'onClick'");
    target.itemV = view;
    view2131493415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.msgDotV = null;
    target.nameV = null;
    target.desV = null;
    target.addV = null;
    target.exitV = null;
    target.itemV = null;

    view2131492908.setOnClickListener(null);
    view2131492908 = null;
    view2131493597.setOnClickListener(null);
    view2131493597 = null;
    view2131493415.setOnClickListener(null);
    view2131493415 = null;

    this.target = null;
  }
}
