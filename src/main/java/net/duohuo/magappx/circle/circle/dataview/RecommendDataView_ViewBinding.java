/*
 * Fills the five view fields of RecommendDataView by looking up each id in the source view; any
 * missing id throws. unbind only nulls those references and the target, because no listeners are
 * attached. Calling it a second time throws IllegalStateException.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class RecommendDataView_ViewBinding<T extends RecommendDataView> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendDataView_ViewBinding(T target, View source) {
    this.target = target;

    // layoutV is fetched as a plain View with no type check, unlike the other four fields.
    target.layoutV = Utils.findRequiredView(source, R.id.item_view, "field 'layoutV'");
    // The icon id comes from the core module's R class, not the app's.
    target.iconV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", TextView.class);
    target.selectV = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectV'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutV = null;
    target.iconV = null;
    target.nameV = null;
    target.desV = null;
    target.selectV = null;

    this.target = null;
  }
}
