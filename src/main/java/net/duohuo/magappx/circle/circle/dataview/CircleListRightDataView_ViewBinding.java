/*
 * Connects a CircleListRightDataView to its inflated row: the constructor looks up every required
 * view, stores each in the target's field, and sets debouncing click listeners on three of them.
 * item_view clicks go to itemViewClick, while both the add and exit icons go to addClick, which
 * decides from the item's joined flag what the tap means. unbind releases the fields, detaches the
 * three listeners and drops the target, and cannot be called twice.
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

public class CircleListRightDataView_ViewBinding<T extends CircleListRightDataView> implements Unbinder {

    protected T target;

    /**
     * These three fields keep the clickable views so unbind can still detach their listeners after
     * the target's own fields are nulled.
     */
    private View view2131493415;
    private View view2131492908;
    private View view2131493597;

    @UiThread
    public CircleListRightDataView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_view, "field 'itemView' and method 'itemViewClick'");
        target.itemView = view;
        view2131493415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemViewClick();
            }
        });
        target.head = Utils.findRequiredViewAsType(source, R.id.icon, "field 'head'", FrescoImageView.class);
        target.name = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'name'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'des'", TextView.class);
        target.listLine = Utils.findRequiredView(source, net.duohuo.magapp.R.id.list_line, "field 'listLine'");
        target.msgDot = Utils.findRequiredView(source, net.duohuo.magapp.R.id.msg_dot, "field 'msgDot'");
        view = Utils.findRequiredView(source, R.id.add, "field 'addView' and method 'addClick'");
        target.addView = Utils.castView(view, R.id.add, "field 'addView'", ImageView.class);
        view2131492908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addClick();
            }
        });
        // The exit icon gets its own listener but calls the same addClick as the add icon.
        view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.exit, "field 'exitView' and method 'addClick'");
        target.exitView = Utils.castView(view, net.duohuo.magapp.R.id.exit, "field 'exitView'", ImageView.class);
        view2131493597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addClick();
            }
        });
        // defaultView and defaultText have no click handler, so they are looked up without a saved
        // listener field.
        target.defaultView = Utils.findRequiredView(source, net.duohuo.magapp.R.id.default_view, "field 'defaultView'");
        target.defaultText = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.default_text, "field 'defaultText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.itemView = null;
        target.head = null;
        target.name = null;
        target.des = null;
        target.listLine = null;
        target.msgDot = null;
        target.addView = null;
        target.exitView = null;
        target.defaultView = null;
        target.defaultText = null;

        // Listeners are removed through the saved references, since the target's fields are
        // already null at this point.
        view2131493415.setOnClickListener(null);
        view2131493415 = null;
        view2131492908.setOnClickListener(null);
        view2131492908 = null;
        view2131493597.setOnClickListener(null);
        view2131493597 = null;

        this.target = null;
    }
}
