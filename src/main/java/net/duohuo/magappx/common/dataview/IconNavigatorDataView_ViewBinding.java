/*
 * Assigns IconNavigatorDataView's grid and navigator box fields from the source view, failing if
 * either id is missing; unbind clears both fields and throws if called again.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class IconNavigatorDataView_ViewBinding<T extends IconNavigatorDataView> implements Unbinder {
    protected T target;

    @UiThread
    public IconNavigatorDataView_ViewBinding(T target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.icon_grid, "field 'gridView'", GridView.class);
        // The box is bound as a plain View, so no type cast is checked for it.
        target.iconNaviBoxV = Utils.findRequiredView(source, R.id.icon_navi_box, "field 'iconNaviBoxV'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gridView = null;
        target.iconNaviBoxV = null;

        this.target = null;
    }
}
