/*
 * ButterKnife binding that fills CustomMenuView.menuViews with the three slot layouts found in the
 * source view, in id order. unbind clears the array and the target reference, and calling it a
 * second time throws.
 */
package net.duohuo.magappx.chat.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CustomMenuView_ViewBinding<T extends CustomMenuView> implements Unbinder {
  protected T target;

  @UiThread
  public CustomMenuView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if any of the three ids is missing from the view or is not a
    // LinearLayout.
    target.menuViews = Utils.arrayOf(
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.menu_first, "field 'menuViews'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.menu_second, "field 'menuViews'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.menu_third, "field 'menuViews'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.menuViews = null;

    this.target = null;
  }
}
