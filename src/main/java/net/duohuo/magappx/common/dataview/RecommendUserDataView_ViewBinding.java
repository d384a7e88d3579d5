// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Butter Knife binding that attaches the recycler view and resolves one color resource for
 * RecommendUserDataView.
 */
public class RecommendUserDataView_ViewBinding<T extends RecommendUserDataView> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendUserDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);

    // The color is resolved once, at bind time, through the source view's context so that its
    // theme applies. Later theme changes are not picked up, because only the int value is copied.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.grey_light = Utils.getColor(res, theme, R.color.grey_light);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // grey_light is a plain int, so it needs no clearing here.
    target.mRecyclerview = null;

    this.target = null;
  }
}
