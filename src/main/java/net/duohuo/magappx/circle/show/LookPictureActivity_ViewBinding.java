/*
 * Binds LookPictureActivity's pager, three text views and bottom panel from source, sends a click
 * on the panel to bottomClick, and resolves the white and grey colors against the context's theme.
 * unbind nulls the view fields, removes the panel's listener and drops the target; a second call
 * throws.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.FixedViewPager;

public class LookPictureActivity_ViewBinding<T extends LookPictureActivity> implements Unbinder {
  protected T target;

  private View view2131492916;

  @UiThread
  public LookPictureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", FixedViewPager.class);
    target.applaudV = Utils.findRequiredViewAsType(source, R.id.applaudCount, "field 'applaudV'", TextView.class);
    target.commentV = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentV'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.picContent, "field 'contentV'", TextView.class);
    // The bottom panel backs both a field and a click handler, so one lookup serves both and its
    // error message names both.
    view = Utils.findRequiredView(source, net.duohuo.core.R.id.bottom, "field 'bottomV' and method 'bottomClick'");
    target.bottomV = view;
    view2131492916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomClick();
      }
    });

    // The colors are plain ints copied into the activity; unbind leaves them as they are.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.white = Utils.getColor(res, theme, R.color.white);
    target.grey = Utils.getColor(res, theme, R.color.viewfinder_mask);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.applaudV = null;
    target.commentV = null;
    target.contentV = null;
    target.bottomV = null;

    // The panel view is reached through this field, since target.bottomV was already nulled above.
    view2131492916.setOnClickListener(null);
    view2131492916 = null;

    this.target = null;
  }
}
