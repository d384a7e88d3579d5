/*
 * Shows recommended merchants as a row of round avatars with names. It reuses the row's child
 * views across binds and hides any that are left over. Each avatar stores the merchant's user id
 * and business-home flag in its tag, and onClick splits the tag to open that user's home page.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.BusinessListHeadItem;

public class MerchantRecommendDataView extends DataView<List<BusinessListHeadItem.BusinessBean>>
        implements View.OnClickListener {
    @BindView(R.id.pic_scroll_item)
    View picScrollItemV;

    @BindView(R.id.pic_box)
    LinearLayout picBoxV;

    private final int width;

    public MerchantRecommendDataView(Context context, View contentView) {
        super(context, contentView);
        // The layout's top spacer and title row are hidden for this block.
        contentView.findViewById(R.id.top_blank).setVisibility(View.GONE);
        contentView.findViewById(R.id.title_more_box).setVisibility(View.GONE);

        width = IUtil.getDisplayWidth();


    }

    @Override
    public void bindView(List<BusinessListHeadItem.BusinessBean> item) {

        // A null or empty list hides the whole block.
        if (item == null || item.size() == 0) {
            picScrollItemV.setVisibility(View.GONE);
        } else {
            picScrollItemV.setVisibility(View.VISIBLE);

            int pad = IUtil.dip2px(context, 5);
            for (int i = 0; i < item.size(); i++) {

                BusinessListHeadItem.BusinessBean itemBean = item.get(i);

                View itemV = null;
                // Rows are reused by index: an existing child is shown again, otherwise a new one
                // is inflated and appended.
                if (picBoxV.getChildCount() > i) {
                    itemV = picBoxV.getChildAt(i);
                    itemV.setVisibility(View.VISIBLE);
                } else {
                    itemV = View.inflate(context, R.layout.item_business_head, null);
                    picBoxV.addView(itemV);
                }

                TextView titleV = (TextView) itemV.findViewById(R.id.textView);
                titleV.setText(itemBean.getName());
                FrescoImageView imageV = (FrescoImageView) itemV.findViewById(R.id.icon_scroll);
                imageV.asCircle(pad);
                imageV.setVisibility(View.VISIBLE);
                imageV.loadView(itemBean.getHead(), R.color.image_def);

                // The tag is the two values joined with a comma; for example, 12 and 1 give
                // "12,1". onClick splits it back at the comma, so the first value must not contain
                // a comma.
                imageV.setTag(itemBean.getUserId() + "," +itemBean.getOpenBusinessHome());
                imageV.setOnClickListener(this);

                IUtil.touchAlpha(imageV);
            }

            // Children past the list's size stay in the row but are hidden; for example, 3
            // merchants after 5 leave children 3 and 4 hidden.
            for (int i = item.size() ; i < picBoxV.getChildCount(); i++) {
                View itemV = picBoxV.getChildAt(i);
                itemV.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // ss[0] is the user id and ss[1] the business-home flag, in the order the tag was built.
        String tag = (String) view.getTag();
        String[] ss = tag.split(",");
        String userId = ss[0];
        String openBusinessHome = ss[1];

        UrlSchemeProxy.userHome(context).userId(userId).openBusinessHome(openBusinessHome).go();
    }
}
