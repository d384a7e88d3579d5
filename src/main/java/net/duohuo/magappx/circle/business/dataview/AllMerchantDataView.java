/*
 * Fills a merchant list row from an AllMerchantBean: avatar, name, an optional description,
 * colored tag chips, address, like count and an optional distance. Tapping the row opens the
 * merchant's business home. The constructor inflates the row layout and passes it to setView,
 * after which bindView may run for each bean shown. The click handler reads the bound bean back
 * through getData. Views and colors reach the fields through AllMerchantDataView_ViewBinding.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.AllMerchantBean;
import net.duohuo.magappx.common.view.FlowLayout;

public class AllMerchantDataView extends DataView<AllMerchantBean> {
    @BindView(R.id.businessHead)
    FrescoImageView businessHeadV;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    @BindView(R.id.des)
    TextView desV;
    @BindView(R.id.topic_flow_layout)
    FlowLayout topicFlowLayoutV;
    @BindView(R.id.address)
    TextView addressV;
    @BindView(R.id.distance)
    TextView distanceV;
    @BindView(R.id.like)
    TextView likeV;
    @BindColor(R.color.pink)
    int pink;
    @BindColor(R.color.green)
    int green;
    @BindColor(R.color.cyan)
    int cyan;
    @BindColor(R.color.violet_stop_car)
    int violet_stop_car;
    /**
     * Indexed in step with tagTextColors. bindView reads only index 0 of each, as the fallback
     * style for a tag that carries no color of its own.
     */
    int[] tagBorders = {R.drawable.btn_round_pink_border, R.drawable.bg_round_green_border,
            R.drawable.btn_round_cyan_border, R.drawable.btn_round_purple_border};
    int[] tagTextColors;


    public AllMerchantDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.all_merchant_layout, null);
        setView(view);
        // Copies the four color fields as they stand at this point into an array ordered like
        // tagBorders. Later changes to those int fields do not reach the array.
        tagTextColors = new int[]{pink, green, cyan, violet_stop_car};
    }

    @Override
    public void bindView(AllMerchantBean data) {
        businessHeadV.loadView(data.getHead(), R.color.image_def);
        businessHeadV.asCircle(IUtil.dip2px(context, 5));
        titleV.setText(data.getName());
        // TextUtils.isEmpty treats null and "" alike, so either case hides the description
        // entirely instead of leaving a blank gap.
        if (!TextUtils.isEmpty(data.getDes())) {
            desV.setVisibility(View.VISIBLE);
            desV.setText(data.getDes());
        } else {
            desV.setVisibility(View.GONE);
        }

        // Clears the chips from the previous bean. Without this, rebinding a reused row would
        // append its tags after the old ones.
        topicFlowLayoutV.removeAllViews();

        //设置标签数据的方法
        if (data.getTags() != null && data.getTags().size() > 0) {
            for (int i = 0; i < data.getTags().size(); i++) {
                TextView topicTitleV = (TextView) LayoutInflater.from(context).inflate(R.layout.text_merchant, null);
                AllMerchantBean.Tags item = data.getTags().get(i);
                topicTitleV.setText(item.getName());
                // mutate gives this chip its own copy of the background state, so setStroke below
                // does not recolor other chips inflated from the same drawable resource. The cast
                // requires the background of text_merchant to be a GradientDrawable.
                GradientDrawable myGrad = (GradientDrawable)topicTitleV.getBackground().mutate();

                // The color string must be one Color.parseColor accepts, such as "#FF6600", or
                // parseColor throws IllegalArgumentException. The same color draws a 2-pixel
                // outline and the chip text.
                if (!TextUtils.isEmpty(item.getColor())) {
                    myGrad.setStroke(2, Color.parseColor(item.getColor()));
                    topicTitleV.setTextColor(Color.parseColor(item.getColor()));
                } else {
                    // With no color, the background is replaced outright by the first border
                    // drawable, and the text takes pink, the first entry of tagTextColors.
                    topicTitleV.setBackgroundResource(tagBorders[0]);
                    topicTitleV.setTextColor(tagTextColors[0]);
                }

                topicFlowLayoutV.addView(topicTitleV);
            }
        }

        addressV.setText(data.getShopAddress());
        // String concatenation renders the click count followed by a fixed suffix; a count of 12
        // shows as "12" plus that suffix.
        likeV.setText(data.getClick() + "喜欢");
        distanceV.setText(data.getDistance());
        // The text is set first, then the view is hidden when the distance is null or empty, so an
        // empty label takes no space.
        distanceV.setVisibility(!TextUtils.isEmpty(data.getDistance()) ? View.VISIBLE : View.GONE);

    }

    /**
     * A tap does nothing unless the bean has an openBusinessHome value. When present, that value
     * and the user id go to the user-home scheme builder, and go() starts the navigation.
     */
    @OnClick(R.id.merchantLayout)
    public void merchantLayoutClick() {
        if (getData().getOpenBusinessHome() != null) {
            UrlSchemeProxy.userHome(context).userId(getData().getUserId()).openBusinessHome(getData().getOpenBusinessHome()).go();
        }
    }
}
