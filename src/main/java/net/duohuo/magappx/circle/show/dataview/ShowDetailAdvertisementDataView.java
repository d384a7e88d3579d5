/*
 * Shows the advertisement items as an auto-scrolling banner with page dots. bindView hides the
 * whole block for a null or empty list. Otherwise it sizes the gallery, builds one page per item
 * and hands the pages to the pager adapter. A Handler then moves the pager forward every 3000 ms,
 * and the page-change listener pauses it while the user drags and restarts the delay once the
 * pager settles. release() clears pending messages and nulls the handler, after which the
 * listener's null checks stop any rescheduling.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.adapter.ViewPagerAdapter;
import net.duohuo.magappx.circle.show.model.ShowDetailAdvertisementItem;
import net.duohuo.magappx.common.view.PageDotView;
import net.duohuo.magappx.common.view.SlidingConflictViewPager;

public class ShowDetailAdvertisementDataView  extends DataView<List<ShowDetailAdvertisementItem>>{
    @BindView(R.id.viewpager)
    SlidingConflictViewPager page;
    @BindView(R.id.dot1s)
    PageDotView dot1V;
    @BindView(R.id.ads_item)
    LinearLayout adsItem;
    @BindView(R.id.text_ads)
    TextView textAds;
    @BindView(R.id.gallerybox)
    ViewGroup galleryboxV;
    @BindView(R.id.list_line)
    View listLineV;
    /**
     * Message 0 advances one page and then posts itself again, so a single send starts a loop that
     * runs until messages are removed.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    int totalcount = viewList.size();
                    int currentItem = page.getCurrentItem();
                    int toItem = currentItem + 1;
                    // Wraps past the last page: with 3 pages on item 2, toItem 3 is greater than
                    // 2, so it becomes 0; with one page, toItem 1 is greater than 0, so it stays
                    // on 0.
                    if (toItem > totalcount - 1) {
                        toItem = 0;
                    }
                    // The jump back to the first page is made without smooth scrolling, so the
                    // pager does not animate backwards across every page.
                    if (toItem == 0) {
                        page.setCurrentItem(toItem, false);
                    } else {
                        page.setCurrentItem(toItem);
                    }
                    sendEmptyMessageDelayed(0, 3000);
                    break;

                default:
                    break;
            }
        }
    };
    LayoutInflater inflater;
    private List<View> viewList;
    /**
     * States 0, 1 and 2 are ViewPager's idle, dragging and settling states; dragging only cancels
     * the timer, while idle and settling restart the 3000 ms delay.
     */
    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 0:
                    if (mHandler != null) {
                        // Removing everything before posting keeps at most one advance pending, so
                        // repeated state changes, including those from the handler's own scrolls,
                        // do not stack extra loops.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                    break;
                case 1:
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    break;
                case 2:
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                    break;
            }
        }
    };

    public ShowDetailAdvertisementDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.show_detail_ads_item, null);
        setView(view);
        // The inflater is kept for building a page view per item in bindView, and viewList is
        // reused across binds.
        inflater = LayoutInflater.from(context);
        viewList = new ArrayList<View>();

    }

    @Override
    public void bindView(final List<ShowDetailAdvertisementItem> showDetailAdvertisementItems) {
        // With no items the ads block, its gallery and the divider line are all hidden.
        if(showDetailAdvertisementItems == null || showDetailAdvertisementItems.size() == 0){
            adsItem.setVisibility(View.GONE);
            textAds.setVisibility(View.GONE);
            galleryboxV.setVisibility(View.GONE);
            listLineV.setVisibility(View.GONE);
        }else{
            adsItem.setVisibility(View.VISIBLE);
            galleryboxV.setVisibility(View.VISIBLE);
            // The text label stays hidden in both branches.
            textAds.setVisibility(View.GONE);
            listLineV.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = galleryboxV.getLayoutParams();
            // The gallery is as wide as the screen minus 20dp, with an 8:29 height; for example,
            // 1080px at density 3 gives w = 1080 − 60 = 1020 and height 1020 * 8 / 29 = 281 after
            // integer division.
            int w = IUtil.getDisplayWidth() - IUtil.dip2px(context, 20);
            lp.width = w;
            lp.height = w * 8 / 29;
            galleryboxV.setLayoutParams(lp);
            // Clearing first keeps a rebind from appending pages to the previous set.
            viewList.clear();
            for (int i = 0;i < showDetailAdvertisementItems.size();i++){
                LinearLayout ll = (LinearLayout)inflater.inflate(R.layout.show_detail_viewpage_item, null);
                FrescoImageView pic = (FrescoImageView) ll.findViewById(R.id.pic);
                // Only the first picture of each item is shown, so each item needs at least one
                // entry in its picture list or get(0) throws.
                pic.loadView(showDetailAdvertisementItems.get(i).getPic_arr().get(0).getUrl(), R.color.image_def);
                // The copied index lets each page's click handler read its own item; a click opens
                // the link through UrlScheme only when it is non-empty.
                final int finalI = i;
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(showDetailAdvertisementItems.get(finalI).getLink())){
                            UrlScheme.toUrl(context,showDetailAdvertisementItems.get(finalI).getLink());
                        }
                    }
                });
                viewList.add(ll);
            }

            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewList);
            page.setAdapter(viewPagerAdapter);
            page.addOnPageChangeListener(listener);
            // Starts the auto-advance loop handled by mHandler above.
            mHandler.sendEmptyMessageDelayed(0, 3000);
            // Dots are rebuilt to match the item count, and they are hidden when only one item
            // exists.
            dot1V.removeAllViews();
            dot1V.setDotSize(IUtil.dip2px(context, 1));
            dot1V.setCheckBg(R.drawable.dot_page_light_f, R.drawable.dot_page_light_n);
            dot1V.bindPgeView(page, showDetailAdvertisementItems.size());
            if (showDetailAdvertisementItems.size() == 1) {
                dot1V.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels all pending advances and drops the handler.
     */
    public void release(){
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
