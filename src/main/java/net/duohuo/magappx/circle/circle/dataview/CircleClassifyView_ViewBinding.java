/*
 * Connects a CircleClassifyView to its inflated layout. The constructor looks up each required
 * child by id, stores it in the target's fields and routes clicks on circle_classify to clickItem.
 * unbind reverses this by clearing the fields and the listener, and it may run only once.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class CircleClassifyView_ViewBinding<T extends CircleClassifyView> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View view2131493557;

    @UiThread
    public CircleClassifyView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field if the id is absent or has
        // the wrong type, so the layout must contain every id bound here.
        target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
        target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
        target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
        target.addV = Utils.findRequiredViewAsType(source, R.id.add, "field 'addV'", ImageView.class);
        view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.circle_classify, "field 'circleClassifyV' and method 'clickItem'");
        target.circleClassifyV = view;
        view2131493557 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
        // list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iconV = null;
        target.nameV = null;
        target.desV = null;
        target.addV = null;
        target.circleClassifyV = null;

        view2131493557.setOnClickListener(null);
        view2131493557 = null;

        this.target = null;
    }
}
