/*
 * Renders a paged icon navigator: bindView takes an IconNavigatorScrollItem, sets up the top
 * blank, optional title row and bottom blank helper views, then splits the items into pages of
 * lines × icons per line, each page a GridView inside a ViewPager with a dot indicator. GridViews
 * are cached in gridViews and reused across binds, so a rebind with fewer pages hands only the
 * first pageCount grids to the pager. setOvalLayout is a separate dot builder for mLlDot that
 * reads pageCount, so it matches the pages only after bindView has set that count.
 */
package net.duohuo.magappx.common.dataview;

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
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;
import net.duohuo.magappx.common.view.PageDotView;

/**
 * 悬浮导航dataview
 */

public class IconNagatorScrollDataView extends
        DataView<Object> {

    private LayoutInflater inflater;

    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.dots)
    PageDotView dotView;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;

    /**
     * Number of pages from the last bind; stays 1 until a bind with items computes it.
     */
    private int pageCount = 1;

    /**
     * Icons per page, recomputed on each bind as lines times icons per line.
     */
    private int pageSize = 8; //默认每页8个

    /**
     * Page whose dot in mLlDot is currently marked selected; onPageSelected resets that dot before
     * marking the new one.
     */
    private int curIndex = 0;

    private GridScrollAdapter gridScrollAdapter;

    /**
     * Grid pages created so far, indexed by page number; it only grows, so grids beyond the
     * current pageCount stay cached for later binds.
     */
    List<View> gridViews = new ArrayList<>();

    @BindView(R.id.icon_scroll_item)
    View iconScrollItemV;
    @BindView(R.id.icon_box)
    View iconBoxV;

    private int itemLine;
    private int itemCount;

    private TopBlankDataView topBlankDataView;
    private TitleMoreDataView titleMoreDataView;

    private BottomBlankDataView bottomBlankDataView;

    /**
     * Inflates the layout and builds the three helper views over the top_blank, title_more_box and
     * bottom_blank sub-views looked up in it.
     */
    public IconNagatorScrollDataView(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        setView(inflater.inflate(R.layout.icon_scroll_layout, null));
        View rootView = getRootView();
        topBlankDataView = new TopBlankDataView(context,rootView .findViewById(R.id.top_blank));
        titleMoreDataView = new TitleMoreDataView(context,rootView.findViewById(R.id.title_more_box));
        bottomBlankDataView = new BottomBlankDataView(context,rootView.findViewById(R.id.bottom_blank));
    }

    @Override
    public void bindView(Object o) {
        IconNavigatorScrollItem iconNavi = null;
        if (o != null && o instanceof IconNavigatorScrollItem) {
            iconNavi = (IconNavigatorScrollItem) o;
        }
        // A non-matching object, null, or an item list that is null or empty hides only the icon
        // block and leaves the rest of the root view as it was.
        if (iconNavi != null && iconNavi.getItems() != null && iconNavi.getItems().size() > 0) {
            boolean isIconEmpty = iconNavi == null;
            iconScrollItemV.setVisibility(isIconEmpty ? View.GONE : View.VISIBLE);
            if (!isIconEmpty) {
                // A show value of exactly "false" hides the whole root view, not just the icon
                // block.
                if ("false".equals(iconNavi.getShow())) {
                    getRootView().setVisibility(View.GONE);
                } else {
                    int pad = IUtil.dip2px(context, 10);
                    String topBlank = iconNavi.getTopBlank();
                    topBlankDataView.setData(topBlank);

                    // The bottom blank is set to "2" only when the owning adapter has no wrap
                    // layout; otherwise it keeps whatever value it had.
                    if(getAdapter() != null && getAdapter().getWrapLayoutId() == 0){
                        bottomBlankDataView.setData("2");
                    }

                    boolean isTitle = Boolean.parseBoolean(iconNavi.getTitleShow());
                    if (isTitle) {
                        // The title's divider line is shown unless the top blank is "1" or "2".
                        boolean isLineShow = !("1".equals(topBlank) || "2".equals(topBlank));
                        titleMoreDataView.setData(new TitleMoreItem(iconNavi.getTitle(),iconNavi.getMoreLink(),Boolean.parseBoolean(iconNavi.getMoreShow()),Boolean.parseBoolean(iconNavi.getTitleShow()),isLineShow));
                    }else {
                        titleMoreDataView.setData(null);
                    }

                    itemLine = iconNavi.getLine();
                    itemCount = iconNavi.getLineItemCount();
                    // For example 2 lines of 4 icons give a pageSize of 8.
                    pageSize = itemLine*itemCount;

                    // The icon box is 98dp tall for a single line and 175dp for any other line
                    // count, including 0.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconBoxV.getLayoutParams();
                    if(itemLine == 1){
                        params.height = IUtil.dip2px(context,98);
                    }else {
                        params.height = IUtil.dip2px(context,175);
                    }
                    iconBoxV.setLayoutParams(params);

                    if (iconNavi.getItems() == null || iconNavi.getItems().size() == 0) {
                        return;
                    }
                    List<IconNavigatorScrollItem.ItemsBean> mDatas = iconNavi.getItems();
                    // A zero line or per-line count makes pageSize 0, so it falls back to 4 per
                    // line and 8 per page to give the page division below a nonzero divisor.
                    if(pageSize == 0){
                        itemCount = 4;
                        pageSize = 8;
                    }
                    // For example 13 items with pageSize 8 give ceil(13 / 8.0) = 2 pages.
                    pageCount = (int) Math.ceil( mDatas.size() * 1.0 / pageSize);
                    if (mPager != null) {
                        mPager.removeAllViews();
                    }
                    for (int i = 0; i < pageCount; i++) {
                        GridView gridView;
                        // Cached grids are reused as they are; padding, column count and
                        // transparent selector are set only when a grid is first inflated.
                        if (i < gridViews.size()) {
                            gridView = (GridView) gridViews.get(i);
                        } else {
                            gridView = (GridView) inflater.inflate(R.layout.gridview, mPager, false);
                            gridView.setPadding(pad, pad / 2, pad, pad / 2);
                            if (itemLine == 1){
                                gridView.setNumColumns(itemCount);
                            }else {
                                // With more than one line the columns are half the page size, so
                                // pageSize 8 gives 4 columns laid out as two rows.
                                gridView.setNumColumns((pageSize) / 2);
                            }
                            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                            gridViews.add(gridView);
                        }
                        // Every page but the last holds pageSize items and the last holds the
                        // rest: with 13 items and pageSize 8, page 0 gets 8 and page 1 gets 13 - 8
                        // = 5.
                        int showItemCount = mDatas.size() > (i + 1) * pageSize ? pageSize : mDatas.size() - pageSize * i;
                        // Each page's adapter receives the full list with its page index and item
                        // count rather than a sub-list.
                        gridScrollAdapter = new GridScrollAdapter(context, mDatas, i, showItemCount,pageSize);
                        gridView.setAdapter(gridScrollAdapter);
                    }
                    // Grids cached beyond the current page count are detached from the pager but
                    // kept in gridViews.
                    for (int i = pageCount; i < gridViews.size(); i++) {
                        View gridView = gridViews.get(i);
                        mPager.removeView(gridView);
                    }
                    // Only the first pageCount grids go to the pager, as a copy of the sub-list so
                    // later growth of gridViews cannot change the adapter's list.
                    mPager.setAdapter(new ViewPagerAdapter(new ArrayList<>(gridViews.subList(0, pageCount))));
                    dotView.removeAllViews();
                    dotView.setDotSize(IUtil.dip2px(context, 1));
                    dotView.setCheckBg(R.drawable.dot_selected, R.drawable.dot_normal);
                    // The dot indicator is cleared and rebuilt for the new pager and page count on
                    // each bind.
                    dotView.bindPgeView(mPager, pageCount);
                }
            }
        }else {
            iconScrollItemV.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the mLlDot dots, one per page, marks the first, and adds a listener that moves the
     * mark as pages change. It needs at least one page so child 0 exists, and each call adds
     * another listener to the pager.
     */
    public void setOvalLayout() {
        mLlDot.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            if (mLlDot.getChildCount() > i) {
                View dotLayout = mLlDot.getChildAt(i);
            } else {
                mLlDot.addView(inflater.inflate(R.layout.dot, null));
            }
            mLlDot.setVisibility(View.VISIBLE);
        }
        for (int i = pageCount; i < mLlDot.getChildCount(); i++) {
            View dotLayout = mLlDot.getChildAt(i);
            dotLayout.setVisibility(View.GONE);
        }
        //默认选中第一个
        mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // curIndex still holds the previous page here, so that dot is reset before the new
                // page's dot is marked.
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                mLlDot.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                curIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
