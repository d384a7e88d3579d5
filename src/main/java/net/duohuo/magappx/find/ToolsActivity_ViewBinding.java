/*
 * Butter Knife binding for ToolsActivity. The constructor looks up the box list, the user-tool
 * title, the user-tool grid and the navigation action text in the source view and assigns them to
 * the target's fields; a view that is missing or of the wrong type makes it fail with that field's
 * name. unbind nulls the same fields and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package net.duohuo.magappx.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.FixedGridLayout;

public class ToolsActivity_ViewBinding<T extends ToolsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ToolsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.boxsLayout = Utils.findRequiredViewAsType(source, R.id.boxs, "field 'boxsLayout'", LinearLayout.class);
    target.userToolTitle = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'userToolTitle'", TextView.class);
    target.userToolGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'userToolGrid'", FixedGridLayout.class);
    target.naviActionTextV = Utils.findRequiredViewAsType(source, R.id.navi_action_text, "field 'naviActionTextV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.boxsLayout = null;
    target.userToolTitle = null;
    target.userToolGrid = null;
    target.naviActionTextV = null;

    this.target = null;
  }
}
