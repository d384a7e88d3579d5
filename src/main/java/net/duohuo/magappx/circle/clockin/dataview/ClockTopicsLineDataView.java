/*
 * Builds a clock-in panel row by inflating clockin_panel_item and adopting it as its own view,
 * with the tvClockinPanel text view bound from that layout.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.model.ClockTopicsModel;

public class ClockTopicsLineDataView  extends DataView<ClockTopicsModel> implements DataPage.DataBuilder,DataPage.OnLoadSuccessCallBack {

    @BindView(R.id.tv_clockin_panel)
    TextView tvClockinPanel;


    public ClockTopicsLineDataView(Context context) {
        super(context);

        // The layout is inflated with no parent, so its root gets no layout params from a
        // container until one adds it.
        View view = View.inflate(context, R.layout.clockin_panel_item, null);
        setView(view);
    }

    @Override
    public List buildList(Result result, int page) {
        return null;
    }

    @Override
    public void onLoadSuccess(Task task, int page) {


    }

    @Override
    public void bindView(ClockTopicsModel clockTopicsModel) {

    }



}
