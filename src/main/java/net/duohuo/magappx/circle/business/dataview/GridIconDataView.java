/*
 * Lays out an icon navigator as pages of grid views inside a ViewPager, with page dots below.
 * bindView gets the page size from columns times lines, sizes the box by line count and page
 * count, then builds or reuses one GridView per page and passes the list to a new ViewPagerAdapter
 * and the dot view. GridViews are cached in gridViews across binds, and a cached page keeps the
 * adapter it was first given.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.adapter.GridScrollAdapter;
import net.duohuo.magappx.common.dataview.adapter.ViewPagerAdapter;
import net.duohuo.magappx.common.dataview.model.IconNavigatorScrollItem;
import net.duohuo.magappx.common.view.PageDotView;

public class GridIconDataView extends DataView<IconNavigatorScrollItem> {

    @BindView(R.id.icon_box)
    View iconBoxV;
    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.dots)
    PageDotView dotView;
    //每页显示的条目个数
    private int pageSize = 8;
    //页数
    private int pageCount = 1;
    /**
     * 10dp in pixels; used as the left and right padding of each grid page, and halved for top and
     * bottom.
     */
    private final int pad;

    private GridScrollAdapter gridScrollAdapter;

    private final LayoutInflater inflater;

    /**
     * Page views kept between binds and indexed by page; this list is never cleared, so it only
     * grows.
     */
    List<View> gridViews = new ArrayList<>();

    public GridIconDataView(Context context, View contentView) {
        super(context, contentView);

        inflater = LayoutInflater.from(context);

        pad = IUtil.dip2px(context, 10);
    }


    @Override
    public void bindView(IconNavigatorScrollItem iconNavi) {

        // Null hides the whole box; a non-null item with no entries leaves the box visible and
        // returns before any page is built.
        if (iconNavi == null) {
            iconBoxV.setVisibility(View.GONE);
        } else {
            iconBoxV.setVisibility(View.VISIBLE);
            int itemCount = iconNavi.getLineItemCount();//每行数
            int itemLine = iconNavi.getLine();
            pageSize = itemCount * itemLine;//每页条数

            if (iconNavi.getItems() == null || iconNavi.getItems().size() == 0) {
                return;
            }

            List<IconNavigatorScrollItem.ItemsBean> mDatas = iconNavi.getItems();
            // 计算页数
            pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);

            // Example: 10 items with 4 per line on 2 lines give pageSize 8 and pageCount ceil(10 /
            // 8.0) = 2, so the box height becomes 175dp; a single page would use 160dp.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconBoxV.getLayoutParams();
            if (itemLine == 1) {
                params.height = IUtil.dip2px(context, pageCount > 1 ? 98 : 83);
            } else {
                params.height = IUtil.dip2px(context, pageCount > 1 ? 175 : 160);
            }
            iconBoxV.setLayoutParams(params);

            // Detaches the old pages so a cached GridView has no parent when the new adapter adds
            // it again.
            if (mPager != null) {
                mPager.removeAllViews();
            }
            for (int i = 0; i < pageCount; i++) {
                GridView gv = null;
                if (i < gridViews.size()) {
                    gv = (GridView) gridViews.get(i);
                } else {
                    gv = (GridView) inflater.inflate(R.layout.gridview, mPager, false);
                    gv.setPadding(pad, pad / 2, pad, pad / 2);
                    if (itemLine == 1) {
                        gv.setNumColumns(itemCount);
                    } else {
                        // With more than one line the column count is pageSize / 2, which equals
                        // itemCount when there are two lines (8 / 2 = 4).
                        gv.setNumColumns(pageSize / 2);
                    }
                    gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    // Number of items on page i: a full page while more items follow, otherwise
                    // the remainder. For 10 items and pageSize 8, page 0 gets 8 and page 1 gets 10
                    // - 8 = 2.
                    int size1 = mDatas.size() > (i + 1) * pageSize ? pageSize : mDatas.size() - pageSize * i;
                    gridScrollAdapter = new GridScrollAdapter(context, mDatas, i, size1, pageSize);
                    gv.setAdapter(gridScrollAdapter);
                    gridViews.add(gv);
                }

            }

            // Cached pages beyond pageCount are removed from the pager.
            for (int i = pageCount; i < gridViews.size(); i++) {
                View gv = gridViews.get(i);
                mPager.removeView(gv);
            }

            //设置ViewPager适配器
            mPager.setAdapter(new ViewPagerAdapter(gridViews));
            dotView.removeAllViews();
            // The dot view is rebuilt with pageCount dots and bound to the pager.
            dotView.setDotSize(IUtil.dip2px(context, 1));
            dotView.setCheckBg(R.drawable.dot_selected, R.drawable.dot_normal);
            dotView.bindPgeView(mPager, pageCount);

        }
    }
}
