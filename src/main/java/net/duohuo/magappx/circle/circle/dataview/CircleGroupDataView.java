/*
 * Shows up to two circles side by side under an optional title, each with an icon, a name and
 * today's post count. bindView fills slots 0 and 1 of the paired view arrays from the first two
 * items. The left and right click handlers open the links of item 0 and item 1.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleGroupItem;

public class CircleGroupDataView extends DataView<CircleGroupItem> {

    /**
     * Index 0 of each array is the left slot and index 1 the right slot, matching the order of the
     * ids.
     */
    @BindViews({R.id.icon, net.duohuo.magapp.R.id.icons})
    FrescoImageView[] icon;

    @BindViews({net.duohuo.magapp.R.id.name, net.duohuo.magapp.R.id.names})
    TextView[] name;

    @BindViews({net.duohuo.magapp.R.id.number, net.duohuo.magapp.R.id.numbers})
    TextView[] number;

    @BindView(R.id.text)
    TextView title;

    @BindView(net.duohuo.magapp.R.id.item_right)
    View itemRight;

    @BindView(net.duohuo.magapp.R.id.item_left)
    View itemLeft;

    public CircleGroupDataView(Context context) {
        super(context);
        View view = View.inflate(context, net.duohuo.magapp.R.layout.circle_group_item, null);
        setView(view);
    }

    @Override
    public void bindView(CircleGroupItem data) {
        if (data == null || data.getItem() == null) {
            return;
        }
        //设置标题
        if (TextUtils.isEmpty(data.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(data.getTitle());
        }
        //设置内容
        int count;
        // The count is capped at two because each array holds only two views: 5 items give a count
        // of 2, and 1 item gives a count of 1.
        if (data.getItem().size() > 2) {
            count = 2;
        } else {
            count = data.getItem().size();
        }

        // With one item the right slot is made invisible. With zero items the loop does nothing
        // and the right slot stays visible.
        if (count == 1) {
            itemRight.setVisibility(View.INVISIBLE);
        } else {
            itemRight.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < count; i++) {
            number[i].setText(data.getItem().get(i).getPost_today() + "");
            icon[i].loadView(data.getItem().get(i).getIconUrl(), net.duohuo.magapp.R.color.image_def);
            name[i].setText(data.getItem().get(i).getName());
            // A post_today of 0 makes the number invisible while it keeps its space.
            number[i].setVisibility(data.getItem().get(i).getPost_today() == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @OnClick(net.duohuo.magapp.R.id.item_left)
    public void onClickLeft(View view) {
        UrlScheme.toUrl(getContext(), getData().getItem().get(0).getLink());
    }

    @OnClick(net.duohuo.magapp.R.id.item_right)
    public void OnclickRight(View view) {
        // The right slot maps to item 1 of the bound list.
        UrlScheme.toUrl(getContext(), getData().getItem().get(1).getLink());
    }
}
