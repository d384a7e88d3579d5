// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.circle;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.common.view.SecTabView;

/**
 * Binds the tabs and page views and the grey_bg color into an InfoCircleListView. unbind clears
 * the two view fields but leaves the color value in place.
 */
public class InfoCircleListView_ViewBinding<T extends InfoCircleListView> implements Unbinder {
  protected T target;

  @UiThread
  public InfoCircleListView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has the
    // wrong type, so the layout must contain both tabs and page.
    target.tabsBox = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabsBox'", SecTabView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.page, "field 'pageView'", ViewPager.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The color is resolved against the source view's context and theme and stored as an int.
    target.grey_bg = Utils.getColor(res, theme, R.color.grey_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsBox = null;
    target.pageView = null;

    this.target = null;
  }
}
