/*
 * Shows a titled strip of tappable pictures whose size is fixed per style rather than taken from
 * the screen width. bindView hides the strip for data that is not a PicNavigatorScrollItem, and
 * sets the top blank and title through their helper views. It then reuses or appends one
 * FrescoImageView per entry in picBoxV and hides the extra children. Each picture's tag is its
 * entry's link string, which onClick hands to UrlScheme.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.PicNavigatorScrollItem;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;

/**
 * 滑动图片导航
 */

public class PicNavigatorScrollDataView extends DataView<Object> implements View.OnClickListener {

    @BindView(R.id.pic_box)
    LinearLayout picBoxV;
    @BindView(R.id.pic_scroll_item)
    View picScrollItemV;
    private final int width;
    TitleMoreDataView titleMoreDataView;
    TopBlankDataView topBlankDataView;

    public PicNavigatorScrollDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pic_scroll_navigator, null);
        setView(view);
        view = getRootView();
        topBlankDataView = new TopBlankDataView(context, view.findViewById(R.id.top_blank));
        titleMoreDataView = new TitleMoreDataView(context, view.findViewById(R.id.title_more_box));
        width = IUtil.getDisplayWidth();
    }

    @Override
    public void bindView(Object data) {
        // Null data returns before any visibility change, so whatever the previous bind showed
        // stays on screen. Other non-matching types hide picScrollItemV below.
        if (data == null) {
            return;
        }
        PicNavigatorScrollItem carListItem = null;
        if (data instanceof PicNavigatorScrollItem) {
            carListItem = (PicNavigatorScrollItem) data;
        }
        boolean bottomEmpty = carListItem == null;
        picScrollItemV.setVisibility(bottomEmpty ? View.GONE : View.VISIBLE);

        if (bottomEmpty) {
            return;
        }
        String topBlank = carListItem.getTopBlank();
        topBlankDataView.setData(topBlank);

        // The top line is dropped only for a top blank of "1" or "2".
        boolean topLine = true;
        if ("1".equals(topBlank) || "2".equals(topBlank)) {
            topLine = false;
        }
        titleMoreDataView.setData(new TitleMoreItem(carListItem.getTitle(), carListItem.getMoreLink(), carListItem.isMoreShow(), carListItem.isTitleShow(), topLine));

        // An item with no entries hides the same view a missing item does, after the title and
        // blank have already been set.
        if (carListItem.getItems() == null || carListItem.getItems().size() == 0) {
            picScrollItemV.setVisibility(View.GONE);
        }
        else {
            int imgWidth = 0;
            int imgHeight = 0;
            String style = carListItem.getStyle();
            // Each style fixes a height in dp and an aspect ratio: style 1 is 70dp high at 2:1,
            // style 2 is 60dp at 4:3, and style 3 is 40dp at 5:2. For example, if 60dp converts to
            // 180px, style 2 gives 180 * 4 / 3 = 240px wide. The multiply runs before the divide,
            // so no fraction is lost here.
            if("1".equals(style)) {
                imgHeight = IUtil.dip2px(context, 70);
                imgWidth = imgHeight * 2;
            }
            else if("2".equals(style)) {
                imgHeight = IUtil.dip2px(context, 60);
                imgWidth = imgHeight * 4/3;
            }
            else if("3".equals(style)) {
                imgHeight = IUtil.dip2px(context, 40);
                imgWidth = imgHeight * 5/2;
            }
            int pad = IUtil.dip2px(context, 5);
            for (int i = 0; i < carListItem.getItems().size(); i++) {
                PicNavigatorScrollItem.ItemsBean itemBeans = (PicNavigatorScrollItem.ItemsBean) carListItem.getItems().get(i);
                FrescoImageView imageView;
                // A reused child keeps the layout params it was created with. Only newly added
                // children get this bind's size and 5dp side margins.
                if(picBoxV.getChildCount() > i) {
                    imageView = (FrescoImageView) picBoxV.getChildAt(i);
                }
                else {
                    imageView = new FrescoImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            imgWidth,
                            imgHeight);
                    params.leftMargin = pad;
                    params.rightMargin = pad;
                    picBoxV.addView(imageView, params);
                }
                if(carListItem.isCorner()) {
                    imageView.asCircle(pad);
                }

                imageView.setVisibility(View.VISIBLE);
                imageView.loadView(itemBeans.getPic(), R.color.image_def);
                // Only the link string is stored, and onClick casts the tag straight back to
                // String.
                imageView.setTag(itemBeans.getLink());
                imageView.setOnClickListener(this);
                IUtil.touchAlpha(imageView);
            }
            // Extra children from an earlier, longer list are hidden, not removed, so they can be
            // reused later.
            for (int i = carListItem.getItems().size(); i < picBoxV.getChildCount(); i++) {
                picBoxV.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        String item  = (String) v.getTag();
        UrlScheme.toUrl(context, item);
    }
}
