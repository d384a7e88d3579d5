/*
 * Binds CircleTabHeadView's views and colors from the inflated header, and wires the three tab
 * slots to layoutClick through ButterKnife's debouncing listener. Each three-element array is
 * built in id order 1, 2, 3, which is the index order CircleTabHeadView relies on to match titles,
 * layouts and underlines. unbind clears the view fields and listeners, while the two color ints
 * keep their values.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CircleTabHeadView_ViewBinding<T extends CircleTabHeadView> implements Unbinder {
  protected T target;

  private View layout1View;

  private View layout2View;

  private View layout3View;

  @UiThread
  public CircleTabHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabsLayout'", ViewGroup.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", ViewGroup.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // Each slot is looked up here for its listener and again below for the layouts array; both
    // lookups use the same id within source.
    View view = Utils.findRequiredView(source, R.id.layout1, "method 'layoutClick'");
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout2, "method 'layoutClick'");
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout3, "method 'layoutClick'");
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(p0);
      }
    });
    target.layouts = Utils.arrayOf(Utils.<ViewGroup>findRequiredViewAsType(source, R.id.layout1, "field 'layouts'", ViewGroup.class), Utils.<ViewGroup>findRequiredViewAsType(source, R.id.layout2, "field 'layouts'", ViewGroup.class), Utils.<ViewGroup>findRequiredViewAsType(source, R.id.layout3, "field 'layouts'", ViewGroup.class));
    target.titles = Utils.arrayOf(Utils.<TextView>findRequiredViewAsType(source, R.id.title1, "field 'titles'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.title2, "field 'titles'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.title3, "field 'titles'", TextView.class));
    target.lines = Utils.arrayOf(Utils.findRequiredView(source, R.id.title_line1, "field 'lines'"), Utils.findRequiredView(source, R.id.title_line2, "field 'lines'"), Utils.findRequiredView(source, R.id.title_line3, "field 'lines'"));
    // Colors are resolved with the context's theme, so themed color resources take the current
    // theme's values.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.grey = Utils.getColor(res, theme, R.color.grey_dark);
    target.link = Utils.getColor(res, theme, R.color.link);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsLayout = null;
    target.item = null;
    target.line = null;
    target.layouts = null;
    target.titles = null;
    target.lines = null;

    // The slot views are kept only so their listeners can be removed here, which drops the
    // references the listeners hold to target.
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;

    this.target = null;
  }
}
