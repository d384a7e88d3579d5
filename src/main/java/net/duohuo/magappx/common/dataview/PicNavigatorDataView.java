/*
 * Shows a titled row of tappable pictures that split the screen width evenly. bindView hides the
 * block when the item is missing or has no entries. Otherwise it hands the top-blank value to a
 * TopBlankDataView and the title and more-link to a TitleMoreDataView. It then sizes the pictures
 * from the display width and style, and reuses or appends FrescoImageViews in picBoxV. Each
 * picture carries its entry as a tag, and onClick opens that entry's link through UrlScheme.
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
import net.duohuo.magappx.common.dataview.model.PicNavigatorItem;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;

public class PicNavigatorDataView extends DataView<Object> implements View.OnClickListener {

    @BindView(R.id.pic_box)
    LinearLayout picBoxV;
    @BindView(R.id.pic_navi_item)
    View picNaviItemV;
    /**
     * Display width in pixels, read once at construction. Every picture width in bindView is
     * derived from it.
     */
    private final int width;
    TitleMoreDataView titleMoreDataView;
    TopBlankDataView topBlankDataView;

    public PicNavigatorDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pic_navigator, null);
        setView(view);
        // Both helper views look up their children in the root held after setView, so they work on
        // the same inflated layout as the bound fields.
        view = getRootView();
        topBlankDataView = new TopBlankDataView(context, view.findViewById(R.id.top_blank));
        titleMoreDataView = new TitleMoreDataView(context, view.findViewById(R.id.title_more_box));
        width = IUtil.getDisplayWidth();
    }

    @Override
    public void bindView(Object data) {
        // Anything that is not a PicNavigatorItem, including null, is treated as empty and hides
        // picNaviItemV.
        PicNavigatorItem carListItem = null;
        if (data != null && data instanceof PicNavigatorItem) {
            carListItem = (PicNavigatorItem) data;
        }
        boolean bottomEmpty = carListItem == null || carListItem.getItems() == null || carListItem.getItems().size() == 0;
        picNaviItemV.setVisibility(bottomEmpty ? View.GONE : View.VISIBLE);

        if (bottomEmpty) {
            return;
        }
        String topBlank = carListItem.getTopBlank();
        topBlankDataView.setData(topBlank);

        // The title's top line is turned off when the top blank is "1" or "2", and left on for any
        // other value, including null.
        boolean topLine = true;
        if ("1".equals(topBlank) || "2".equals(topBlank)) {
            topLine = false;
        }
        titleMoreDataView.setData(new TitleMoreItem(carListItem.getTitle(), carListItem.getMoreLink(), carListItem.isMoreShow(), carListItem.isTitleShow(), topLine));

        if (carListItem.getItems() != null && carListItem.getItems().size() != 0) {
            // items share the display width, with 10dp of spacing around each
            int imgWidth = (width - IUtil.dip2px(context, (carListItem.getItems().size() + 1) * 10)) / carListItem.getItems().size();
            // Example: a 1080px screen with 3 items, where 40dp converts to 120px, gives (1080 -
            // 120) / 3 = 320px wide. Style 1, or any unknown style, keeps the picture square.
            // Style 2 makes it 240px high (4:3) and style 3 makes it 180px high (16:9).
            int imgHeight = imgWidth;
            String style = carListItem.getStyle();
            if("1".equals(style)) {
                imgHeight = imgWidth;
            }
            else if("2".equals(style)) {
                imgHeight = imgWidth * 3 / 4;
            }
            else if("3".equals(style)) {
                imgHeight = imgWidth * 9 / 16;
            }

            int pad = IUtil.dip2px(context, 5);

            boolean scrollEmpty = carListItem.getItems() == null || carListItem.getItems().size() == 0;
            picNaviItemV.setVisibility(scrollEmpty ? View.GONE : View.VISIBLE);
            if (scrollEmpty) {
                return;
            }
            for (int i = 0; i < carListItem.getItems().size(); i++) {
                PicNavigatorItem.ItemsBean itemBeans = (PicNavigatorItem.ItemsBean) carListItem.getItems().get(i);
                FrescoImageView imageView;
                // Children left from an earlier bind are reused and resized to this bind's width
                // and height. New children also get 5dp left and right margins.
                if(picBoxV.getChildCount() > i) {
                    imageView = (FrescoImageView) picBoxV.getChildAt(i);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    params.width = imgWidth;
                    params.height = imgHeight;
                    imageView.setLayoutParams(params);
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
                // Corners are rounded by 5dp only when isCorner is true.
                if(carListItem.isCorner()) {
                    imageView.asCircle(pad);
                }

                imageView.setVisibility(View.VISIBLE);
                imageView.loadView(itemBeans.getPic(), R.color.image_def);
                // The entry object itself is the tag, and onClick casts it back to read the link.
                imageView.setTag(itemBeans);
                imageView.setOnClickListener(this);
                IUtil.touchAlpha(imageView);
            }
            // Children beyond the current entry count stay in picBoxV but are hidden, so a later
            // bind with more entries can reuse them.
            for (int i = carListItem.getItems().size(); i < picBoxV.getChildCount(); i++) {
                picBoxV.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set in bindView is the only source of the target link.
        PicNavigatorItem.ItemsBean  item = (PicNavigatorItem.ItemsBean) v.getTag();
        UrlScheme.toUrl(context, item.getLink());
    }
}
