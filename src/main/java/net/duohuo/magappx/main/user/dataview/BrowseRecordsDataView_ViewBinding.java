/*
 * Connects BrowseRecordsDataView's swipe layout and description text, and wires debounced clicks:
 * des calls desClick and delete calls deleteClick. unbind nulls the fields, detaches both
 * listeners and may run only once.
 */
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

public class BrowseRecordsDataView_ViewBinding<T extends BrowseRecordsDataView> implements Unbinder {

    protected T target;
    private View desView;
    private View deleteView;

    @UiThread
    public BrowseRecordsDataView_ViewBinding(final T target, View source) {

        this.target = target;
        target.swipeMenuLayoutV = Utils.findRequiredViewAsType(source, R.id.swipe_menu_layout, "field 'swipeMenuLayoutV'", SwipeMenuLayout.class);
        // The des view serves both as the desV field and as the desClick trigger, so one lookup
        // feeds both.
        View view = Utils.findRequiredView(source, R.id.des, "field 'desV' and method 'desClick'");
        // castView throws if the des view is not a TextView.
        target.desV =  Utils.castView(view, R.id.des, "field 'desV'", TextView.class);
        desView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.desClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "method 'deleteClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {

        T target = this.target;

        // A second unbind call fails here, because the first one cleared target.
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");

        }


        target.swipeMenuLayoutV = null;

        target.desV = null;


        // Detaching the listeners stops taps after unbind from reaching a released data view.
        desView.setOnClickListener(null);
        desView = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        this.target = null;
    }
}
