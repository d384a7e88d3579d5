/*
 * Binds SubjectListHeadDataView's picture, description and arrow views, routes arrow clicks to
 * moreClick and resolves grey_dark from the view's theme; unbind clears all of it.
 */
package net.duohuo.magappx.info.dataview;

import android.content.Context;
import android.content.res.Resources;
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

public class SubjectListHeadDataView_ViewBinding<T extends SubjectListHeadDataView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the arrow view.
   */
  private View view2131493642;

  @UiThread
  public SubjectListHeadDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'moreV' and method 'moreClick'");
    target.moreV = Utils.castView(view, R.id.more, "field 'moreV'", ImageView.class);
    view2131493642 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // toggles the description once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The color is resolved once here with the context's theme, so later theme changes do not
    // reach grey_dark.
    target.grey_dark = Utils.getColor(res, theme, R.color.grey_dark);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picV = null;
    target.desV = null;
    target.moreV = null;

    // Removing the listener drops its reference to target, which would otherwise stay reachable
    // through the view.
    view2131493642.setOnClickListener(null);
    view2131493642 = null;

    this.target = null;
  }
}
