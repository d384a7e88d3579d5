/*
 * Renders a fixed icon grid from an IconNavigatorItem: bindView sets up the top blank and optional
 * title row through helper views, sizes the GridView to the configured lines and columns, and
 * fills it from the item list. Anything other than an IconNavigatorItem, including null, or an
 * empty item list hides the whole navigator box.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.adapter.GridAdapter;
import net.duohuo.magappx.common.dataview.model.IconNavigatorItem;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;

/**
 * 九宫格悬浮导航
 */

public class IconNavigatorDataView extends DataView<Object> {
    @BindView(R.id.icon_grid)
    GridView gridView;
    @BindView(R.id.icon_navi_box)
    View iconNaviBoxV;

    private final LayoutInflater inflater;
    private int pageSize = 8; //默认每页8个
    private GridAdapter gridViewAdapter;

    private TopBlankDataView topBlankDataView;
    private TitleMoreDataView titleMoreDataView;

    /**
     * Pixel height given to each grid row, converted from 80dp once in the constructor.
     */
    int itemHeight ; //item的高度

    public IconNavigatorDataView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        setView(inflater.inflate(R.layout.icon_layout, null));
        View rootView = getRootView();
        topBlankDataView = new TopBlankDataView(context,rootView.findViewById(R.id.top_blank));
        titleMoreDataView = new TitleMoreDataView(context,rootView.findViewById(R.id.title_more_box));
        itemHeight = IUtil.dip2px(context,80);
    }

    @Override
    public void bindView(Object o) {
        IconNavigatorItem iconNavigator = null;
        if (o instanceof IconNavigatorItem) {
            iconNavigator = (IconNavigatorItem) o;
        }

        if (iconNavigator == null) {
            iconNaviBoxV.setVisibility(View.GONE);
        } else {
            iconNaviBoxV.setVisibility(View.VISIBLE);
            String topBlank = iconNavigator.getTopBlank();
            topBlankDataView.setData(topBlank);
            boolean isTitle = iconNavigator.isTitleShow();
            if (isTitle) {
                // The title's divider line is hidden when the top blank is "1" or "2".
                boolean isLineShow = !("1".equals(topBlank) || "2".equals(topBlank));
                titleMoreDataView.setData(new TitleMoreItem(iconNavigator.getTitle(),iconNavigator.getMoreLink(),iconNavigator.isMoreShow(),iconNavigator.isTitleShow(),isLineShow));
            }else {
                titleMoreDataView.setData(null);
            }

            int itemLineCounts = iconNavigator.getLineItemCount();
            int itemLine  =iconNavigator.getLine();//一行几个，几行
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            // The grid height is fixed to lines times row height, for example 2 lines at density 3
            // give 2 × 240 = 480px.
            params.height = itemHeight*itemLine;
            gridView.setLayoutParams(params);
            gridView.setNumColumns(itemLineCounts);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // The top blank and title are applied before this check, so an empty list still
            // updates them even though the box ends hidden.
            if (iconNavigator.getItems() == null || iconNavigator.getItems().size() == 0) {
                iconNaviBoxV.setVisibility(View.GONE);
                return;
            }
            iconNaviBoxV.setVisibility(View.VISIBLE);
            // A new adapter is created on every bind rather than updating the previous one.
            gridViewAdapter = new GridAdapter(context, iconNavigator.getItems());
            gridView.setAdapter(gridViewAdapter);
        }
    }
}
