/*
 * Connects TicketView's six view fields to their views by id inside a source view, and later
 * clears them. The constructor looks up and casts each view, and unbind nulls the fields and the
 * target so that a second call throws.
 */
package net.duohuo.magappx.main.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class TicketView_ViewBinding<T extends TicketView> implements Unbinder {
  protected T target;

  @UiThread
  public TicketView_ViewBinding(T target, View source) {
    this.target = target;

    // The unqualified R here is the core module's, which matches the icon id used on the field.
    // The remaining lookups name the app's R in full so that they resolve against app ids.
    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    // Each lookup is required, so a missing id or a view of the wrong type fails at binding time,
    // before bindView can use the field.
    target.shopNameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.shopname, "field 'shopNameV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.ticket_des, "field 'desV'", TextView.class);
    target.numV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.num, "field 'numV'", TextView.class);
    target.endtimeV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.endtime, "field 'endtimeV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.state, "field 'statusV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this check rejects unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so that the TicketView no longer holds references to the views once
    // unbound.
    target.iconV = null;
    target.shopNameV = null;
    target.desV = null;
    target.numV = null;
    target.endtimeV = null;
    target.statusV = null;

    this.target = null;
  }
}
