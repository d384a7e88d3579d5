/*
 * Binds the RedPackOpenActivity views by id and wires the open and detail views to the activity's
 * onClick and toDetail. The two clickable views are also kept in fields of their own, so unbind
 * can detach their listeners after clearing the target's fields. unbind nulls the target, so it
 * can be called only once.
 */
package net.duohuo.magappx.main.user.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magapp.R;

public class RedPackOpenActivity_ViewBinding<T extends RedPackOpenActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.openV so its listener can still be removed after the target field has
   * been cleared.
   */
  private View openView;

  private View detailView;

  @UiThread
  public RedPackOpenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", SimpleDraweeView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.subtitleV = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.open, "field 'openV' and method 'onClick'");
    target.openV = view;
    openView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so one tap leads to one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Looked up first as a plain View, then cast to TextView for the field. The uncast view is
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.detail, "field 'detailV' and method 'toDetail'");
    target.detailV = Utils.castView(view, R.id.detail, "field 'detailV'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headV = null;
    target.nameV = null;
    target.subtitleV = null;
    target.desV = null;
    target.box = null;
    target.openV = null;
    target.detailV = null;

    // Listeners are removed after the fields are nulled, using the separately stored views.
    openView.setOnClickListener(null);
    openView = null;
    detailView.setOnClickListener(null);
    detailView = null;

    this.target = null;
  }
}
