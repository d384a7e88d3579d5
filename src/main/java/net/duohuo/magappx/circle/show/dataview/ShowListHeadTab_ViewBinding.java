/*
 * Binds ShowListHeadTab's three layout groups and two colours from a source view, and on unbind
 * clears the view fields again.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ShowListHeadTab_ViewBinding<T extends ShowListHeadTab> implements Unbinder {
  protected T target;

  @UiThread
  public ShowListHeadTab_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabsLayout'", ViewGroup.class);
    target.tabsTextLayout = Utils.findRequiredViewAsType(source, R.id.tabs_text, "field 'tabsTextLayout'", ViewGroup.class);
    target.tabsLineLayout = Utils.findRequiredViewAsType(source, R.id.tabs_line, "field 'tabsLineLayout'", ViewGroup.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Colours are resolved against the source view's theme at bind time.
    target.grey = Utils.getColor(res, theme, R.color.grey_dark);
    target.link = Utils.getColor(res, theme, R.color.link);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsLayout = null;
    target.tabsTextLayout = null;
    target.tabsLineLayout = null;

    // The colour ints are left as they are; only view references are released.
    this.target = null;
  }
}
