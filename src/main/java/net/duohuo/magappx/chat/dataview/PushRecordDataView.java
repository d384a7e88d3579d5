/*
 * Shows one push-record row: the record's title as text and its timestamp formatted as a date
 * string to the minute.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.text.SimpleDateFormat;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.PushRecordBean;

public class PushRecordDataView extends DataView<PushRecordBean> {


    @BindView(net.duohuo.core.R.id.time)
    TextView timeV;

    @BindView(R.id.content)
    TextView content;


    @BindView(R.id.layout)
    @ClickAlpha
    View layout;


    public PushRecordDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.pushrecord_item, null);
        setView(view);

    }




    @Override
    public void bindView(PushRecordBean model) {
        content.setText(model.title);
        // A new formatter is built on each bind and uses the device's default locale and time
        // zone. The pattern drops seconds, so two records within the same minute show the same
        // time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        timeV.setText(simpleDateFormat.format(model.timestamp));
    }
}
