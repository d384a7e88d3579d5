/*
 * Connects CardRecordItemDataView's two image views and two text views, and sets a debounced click
 * on the layout view that calls layoutClick. It also resolves the white, grey_light and grey_dark
 * colors into the target's int fields. unbind nulls the view fields and detaches the listener, but
 * leaves the color ints, and may run only once.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class CardRecordItemDataView_ViewBinding<T extends CardRecordItemDataView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the layout's click listener.
   */
  private View layoutView;

  @UiThread
  public CardRecordItemDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.cardPicV = Utils.findRequiredViewAsType(source, R.id.cardpic, "field 'cardPicV'", FrescoImageView.class);
    target.cardiconV = Utils.findRequiredViewAsType(source, R.id.cardicon, "field 'cardiconV'", FrescoImageView.class);
    target.shopNameV = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopNameV'", TextView.class);
    target.carddesV = Utils.findRequiredViewAsType(source, R.id.carddes, "field 'carddesV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout, "method 'layoutClick'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick();
      }
    });
    // The colors are resolved against the source view's context theme, so a themed color resource
    // follows that context.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();

      target.white=  Utils.getColor(res, theme, R.color.white);

      target.greyLight=  Utils.getColor(res, theme, R.color.grey_light);

      target.greyDark=  Utils.getColor(res, theme, R.color.grey_dark);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardPicV = null;
    target.cardiconV = null;
    target.shopNameV = null;
    target.carddesV = null;

    layoutView.setOnClickListener(null);
    layoutView = null;

    this.target = null;
  }
}
