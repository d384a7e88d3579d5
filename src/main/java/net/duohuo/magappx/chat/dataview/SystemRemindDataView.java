/*
 * Shows one system reminder: its content parsed as HTML and its time as given. The content is grey
 * when read and black otherwise.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.SystemRemindDbBean;

public class SystemRemindDataView extends DataView<SystemRemindDbBean> {


    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.system_inform_content)
    TextView systemInformContent;

    @BindView(R.id.system_inform_time)
    TextView systemInformTime;


    public SystemRemindDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.systemremind_item, null);
        setView(view);
    }




    @Override
    public void bindView(SystemRemindDbBean systemRemindBean) {

        // Html.fromHtml turns markup in content into styled text, so tags show as formatting
        // rather than as raw characters.
        systemInformContent.setText(Html.fromHtml(systemRemindBean.content));
        systemInformTime.setText(systemRemindBean.time);

        // Only isRead equal to 1 greys the text; any other value, including 0, gives black. Both
        // branches set the colour, so a recycled row is reset.
        systemInformContent.setTextColor(systemRemindBean.isRead == 1 ? context.getResources().getColor(R.color.grey_light) : Color.BLACK);

    }
}
