/*
 * Shows one FindItem as a list row: title, click count, creation time, a status badge and an
 * optional cover picture. bindView fills the views, which FindItemDataView_ViewBinding attaches.
 * Tapping the row layout opens the item's link through UrlScheme.
 */
package net.duohuo.magappx.find.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.find.model.FindItem;

public class FindItemDataView extends DataView<FindItem> {

    @BindView(R.id.pic)
    FrescoImageView picV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.click_count)
    TextView clickCountV;
    @BindView(R.id.process)
    TextView processV;
    @BindView(R.id.date)
    TextView dateV;
    @BindView(R.id.find_layout)
    @ClickAlpha
    View findLayoutV;

    public FindItemDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.find_item, null);
        setView(view);
    }

    @Override
    public void bindView(FindItem data) {
        if (data != null) {
            nameV.setText(data.getTitle());
            // Concatenating with an empty string turns the click count into text, so setText does
            // not treat it as a resource id.
            clickCountV.setText("" + data.getClickShow());
            processV.setVisibility(View.VISIBLE);
            // isDated 1 shows "已经结束" (ended) on grey, 2 shows "即将开始" (starting soon) on red, and 3
            // shows "正在进行" (in progress) with the link background. Any other value hides the
            // badge. The badge is made visible first so that a recycled row that hid it shows it
            // again.
            if (1 == data.getIsDated()) {
                processV.setText("已经结束");
                processV.setBackgroundResource(R.drawable.btn_rectangle_grey);
            } else if (2 == data.getIsDated()) {
                processV.setText("即将开始");
                processV.setBackgroundResource(R.drawable.btn_rectangle_red);
            } else if (3 == data.getIsDated()) {
                processV.setText("正在进行");
                processV.setBackgroundResource(R.drawable.btn_rectangle_link);
            } else {
                processV.setVisibility(View.GONE);
            }
            dateV.setText(data.getCreateTimeCp());
            // Only a null URL hides the picture; an empty string still counts as having a picture.
            boolean hasPic = data.getCoverPicUrl() != null;
            picV.setVisibility(hasPic ? View.VISIBLE : View.GONE);
            if (hasPic) {
                // An aspect ratio of 2 makes the picture twice as wide as it is tall.
                picV.setAspectRatio(2);
                picV.loadView(data.getCoverPicUrl(), R.color.grey_bg);
            }
        }
    }

    @OnClick(R.id.find_layout)
    public void findLayoutClick(View view) {
        // Opens the link of the item most recently passed to bindView.
        UrlScheme.toUrl(context, getData().getLink());
    }
}
