/*
 * Binds the tabs LinearLayout found in source to target.tabsV when constructed and sets it back to
 * null on unbind. Calling unbind twice throws IllegalStateException, since the first call clears
 * target.
 */
package net.duohuo.magappx.main.indextab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class TabGroup_ViewBinding<T extends TabGroup> implements Unbinder {
  protected T target;

  @UiThread
  public TabGroup_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if source has no view with the tabs id.
    target.tabsV = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabsV'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsV = null;

    this.target = null;
  }
}
