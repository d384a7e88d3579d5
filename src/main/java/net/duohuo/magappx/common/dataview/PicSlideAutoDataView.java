/*
 * Shows an auto-scrolling picture carousel whose pages are fetched from the network. bindView
 * first sizes the pager from the display width and style, and picks the dot indicator from the
 * title flag. It then requests the list for the item's place. When a non-empty list arrives, the
 * callback builds an UltraPagerAdapter over it, turns on looping and auto scroll, and binds one
 * PageDotView to the inner ViewPager. The adapter and title flag are kept in fields that the
 * callback reads.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.PicItem;
import net.duohuo.magappx.common.dataview.model.PicSlideItem;
import net.duohuo.magappx.common.pagetools.UltraPagerAdapter;
import net.duohuo.magappx.common.pagetools.UltraViewPager;
import net.duohuo.magappx.common.view.PageDotView;

public class PicSlideAutoDataView extends DataView<Object> {

    @BindView(R.id.pic_slide_item)
    View picSlideItemV;
    @BindView(R.id.viewpager)
    UltraViewPager ultraViewPager;

    // title
    @BindView(R.id.style1)
    View style1V;
    @BindView(R.id.dot2s)
    PageDotView dot2V;
    @BindView(R.id.dot1s)
    PageDotView dot1V;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    /**
     * Inflated root, kept so it can also be passed to UltraPagerAdapter.
     */
    private final View mView;

    public PicSlideAutoDataView(Context context) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.pic_slide_demo_layout, null);
        setView(mView);
    }

    private PagerAdapter adapter;
    /**
     * Title flag from the item. The network callback reads it again to choose between dot2V and
     * dot1V.
     */
    private Boolean isTitleShow;
    @Override
    public void bindView(Object data) {
        PicSlideItem carListItem = null;
        if (data instanceof PicSlideItem) {
            carListItem = (PicSlideItem) data;
        }
        boolean empty = carListItem == null;
        picSlideItemV.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ultraViewPager.getLayoutParams();

        isTitleShow = carListItem.getTitleShow();
        // style1V shows only when the title is on, and dot1V only when it is off. The callback
        // binds dot2V in the first case and dot1V in the second.
        style1V.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);

        dot1V.setVisibility(isTitleShow ? View.GONE : View.VISIBLE);

        // Height is a fraction of the display width in 32nds: 14, 10 or 6 for styles 1 to 3. Other
        // styles keep the height already in the layout params. On a 1080px-wide screen, style 1
        // gives 1080 / 32 * 14 = 472.5, truncated to 472px.
        if (carListItem.getStyle() == 1) {
            layoutParams.height = (int) (((float) IUtil.getDisplayWidth() / 32f) * 14);
        } else if (carListItem.getStyle() == 2) {
            layoutParams.height = (int) (((float) IUtil.getDisplayWidth() / 32f) * 10);
        } else if (carListItem.getStyle() == 3) {
            layoutParams.height = (int) (((float) IUtil.getDisplayWidth() / 32f) * 6);
        }
        ultraViewPager.setLayoutParams(layoutParams);

        // load
        Net net = Net.url("https://portal.example/mag/operative/v1/ad/listNotEndByPlace");
        // The request is parameterized only by the item's place. Progress display is off and
        // cache() is requested.
        net.param("place", carListItem.getPlace());
        net.showProgress(false);
        net.cache();
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A failed request hides the whole item. A successful one shows it, then hides it
                // again if the parsed list is null or empty.
                picSlideItemV.setVisibility(result.success() ? View.VISIBLE : View.GONE);
                if (result.success()) {
                    // The result list is turned back into JSON text and parsed into PicItem
                    // objects for the adapter.
                    List<PicItem> list = JSON.parseArray(result.getList().toJSONString(), PicItem.class);
                    boolean empt = list == null || list.size() == 0;
                    picSlideItemV.setVisibility(empt ? View.GONE : View.VISIBLE);
                    if(empt) {
                        return;
                    }
                    ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
                    // A new adapter is built on every successful response and replaces the pager's
                    // previous one.
                    adapter = new UltraPagerAdapter(list, mView, false);
                    ultraViewPager.setAdapter(adapter);
                    ultraViewPager.setInfiniteRatio(100);
                    ultraViewPager.setInfiniteLoop(true);

                    // Enable auto scroll.
                    ultraViewPager.setAutoScroll(2000);

                    // Both indicators are emptied before one is rebound, so dots from an earlier
                    // bind do not remain in either.
                    dot1V.removeAllViews();
                    dot2V.removeAllViews();
                    if(isTitleShow) {
                        // Both branches configure the indicator the same way: 1dp dot size,
                        // selected and normal drawables, and list.size() dots tied to the inner
                        // ViewPager.
                        dot2V.setDotSize(IUtil.dip2px(context, 1));
                        dot2V.setCheckBg(R.drawable.dot_selected, R.drawable.dot_normal);
                        dot2V.bindPgeView(ultraViewPager.getViewPager(),list.size());
                    }
                    else {
                        dot1V.setDotSize(IUtil.dip2px(context, 1));
                        dot1V.setCheckBg(R.drawable.dot_selected, R.drawable.dot_normal);
                        dot1V.bindPgeView(ultraViewPager.getViewPager(),list.size());
                    }
                }
            }
        });
    }
}
