/*
 * Connects a HeadDataView's head and headTag image fields to views found inside the given source
 * view, and routes taps on the head view through a debouncing click listener to the target's
 * headClick method; unbind undoes all of it.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class HeadDataView_ViewBinding<T extends HeadDataView> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the same view it was set on.
     */
    private View headView;

    @UiThread
    public HeadDataView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'headClick'");
        target.head = Utils.castView(view, R.id.head, "field 'head'", FrescoImageView.class);
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headClick();
            }
        });
        target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.head = null;
        target.headTag = null;

        headView.setOnClickListener(null);
        headView = null;

        this.target = null;
    }
}
