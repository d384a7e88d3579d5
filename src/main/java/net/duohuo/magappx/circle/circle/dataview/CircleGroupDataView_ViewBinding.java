/*
 * Attaches a CircleGroupDataView to its layout. The title and the two slot views are found by id,
 * item_right is routed to OnclickRight and item_left to onClickLeft, and the number, icon and name
 * arrays are each built from a pair of ids. unbind clears these fields, detaches both listeners
 * and throws if called again.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class CircleGroupDataView_ViewBinding<T extends CircleGroupDataView> implements Unbinder {
    protected T target;

    /**
     * The item_right and item_left views are saved only so that unbind can clear their click
     * listeners.
     */
    private View view2131493562;

    private View view2131493560;

    @UiThread
    public CircleGroupDataView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_right, "field 'itemRight' and method 'OnclickRight'");
        target.itemRight = view;
        view2131493562 = view;
        // Both slot clicks go through DebouncingOnClickListener, so a rapid second tap is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnclickRight(p0);
            }
        });
        view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_left, "field 'itemLeft' and method 'onClickLeft'");
        target.itemLeft = view;
        view2131493560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeft(p0);
            }
        });
        // Each array lists the unsuffixed id first and the s-suffixed id second. That order makes
        // index 0 the left slot and index 1 the right slot that bindView fills.
        target.number = Utils.arrayOf(Utils.<TextView>findRequiredViewAsType(source, net.duohuo.magapp.R.id.number, "field 'number'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, net.duohuo.magapp.R.id.numbers, "field 'number'", TextView.class));
        target.icon = Utils.arrayOf(Utils.<FrescoImageView>findRequiredViewAsType(source, R.id.icon, "field 'icon'", FrescoImageView.class), Utils.<FrescoImageView>findRequiredViewAsType(source, net.duohuo.magapp.R.id.icons, "field 'icon'", FrescoImageView.class));
        target.name = Utils.arrayOf(Utils.<TextView>findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'name'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, net.duohuo.magapp.R.id.names, "field 'name'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.itemRight = null;
        target.itemLeft = null;
        target.number = null;
        target.icon = null;
        target.name = null;

        // Listeners are detached before the saved references are set to null.
        view2131493562.setOnClickListener(null);
        view2131493562 = null;
        view2131493560.setOnClickListener(null);
        view2131493560 = null;

        this.target = null;
    }
}
