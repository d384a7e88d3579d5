/*
 * Assigns the three views of a ClockInTaskDataView by resource id on construction and sets them
 * back to null in unbind.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ClockInTaskDataView_ViewBinding<T extends ClockInTaskDataView> implements Unbinder {

    protected T target;

    @UiThread
    public ClockInTaskDataView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view has another type, so the inflated
        // layout must contain all three views.
        target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_taskType, "field 'tvTaskType'", TextView.class);
        target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_taskNum, "field 'tvTaskNum'", TextView.class);
        target.layoutTask = Utils.findRequiredViewAsType(source, R.id.layout_task, "field 'layoutTask'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; target is nulled at the end of the first call, so a repeated
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTaskType = null;
        target.tvTaskNum = null;
        target.layoutTask = null;

        this.target = null;
    }
}
