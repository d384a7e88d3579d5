/*
 * Shows one task row of a clock-in: it inflates clockintask_item itself and binds the task title
 * and a repeat count.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.model.ClockInTasklists;

public class ClockInTaskDataView  extends DataView<ClockInTasklists> {

    @BindView(R.id.tv_taskType)
    TextView tvTaskType;
    @BindView(R.id.tv_taskNum)
    TextView tvTaskNum;
    @BindView(R.id.layout_task)
    RelativeLayout layoutTask;

    public ClockInTaskDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.clockintask_item, null);
        setView(view);
    }

    @Override
    public void bindView(ClockInTasklists clockInTasklists) {
        tvTaskType.setText(clockInTasklists.getTitle());
        // getNum must not be null because equals is called on it; "0" hides the count, and any
        // other value is shown with an x in front, e.g. "3" becomes "x3".
        if (clockInTasklists.getNum().equals("0")) {
            tvTaskNum.setVisibility(View.GONE);
        } else {
            tvTaskNum.setVisibility(View.VISIBLE);
            tvTaskNum.setText("x" + clockInTasklists.getNum());
        }
    }
}
