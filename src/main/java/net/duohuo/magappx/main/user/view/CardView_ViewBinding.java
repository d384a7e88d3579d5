/*
 * Connects CardView's five view fields to their views by id inside a source view, and later clears
 * them. The constructor looks up each view and casts it to the field's type. unbind drops both the
 * fields and the target, so a second call fails.
 */
package net.duohuo.magappx.main.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class CardView_ViewBinding<T extends CardView> implements Unbinder {
  protected T target;

  @UiThread
  public CardView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids, or holding a view of the
    // wrong type, fails here rather than at bindView.
    target.cardPicV = Utils.findRequiredViewAsType(source, R.id.cardpic, "field 'cardPicV'", FrescoImageView.class);
    target.cardiconV = Utils.findRequiredViewAsType(source, R.id.cardicon, "field 'cardiconV'", FrescoImageView.class);
    target.shopNameV = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopNameV'", TextView.class);
    target.carddesV = Utils.findRequiredViewAsType(source, R.id.carddes, "field 'carddesV'", TextView.class);
    target.statueV = Utils.findRequiredViewAsType(source, R.id.statue, "field 'statueV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this check is what rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so that the CardView no longer holds references to the views once
    // unbound.
    target.cardPicV = null;
    target.cardiconV = null;
    target.shopNameV = null;
    target.carddesV = null;
    target.statueV = null;

    this.target = null;
  }
}
