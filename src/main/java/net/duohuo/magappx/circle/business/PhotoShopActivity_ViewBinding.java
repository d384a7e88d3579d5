// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Attaches the grid view with id gridview to a PhotoShopActivity and detaches it on unbind.
 */
public class PhotoShopActivity_ViewBinding<T extends PhotoShopActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The type checked is a plain GridView; a missing or mistyped view throws an exception naming
    // 'gridView'.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once per instance; after that target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;

    this.target = null;
  }
}
