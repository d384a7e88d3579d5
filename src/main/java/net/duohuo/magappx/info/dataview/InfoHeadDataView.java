/*
 * Shows a swipeable banner of ad images for a place. bindView requests the ad list for the item's
 * place, builds one FrescoImageView per returned PicItem into topImages, and gives them to
 * HorizontalPagerAdapter. A Handler moves the pager on every 3 seconds and wraps from the last
 * page to the first. The page listener pauses that timer while the user drags and keeps the title
 * in step with the page. Tapping an image opens its item's link, and removeAllMsg stops the timer.
 */
package net.duohuo.magappx.info.dataview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.PicItem;
import net.duohuo.magappx.common.view.HorizontalScrollViewPager;
import net.duohuo.magappx.common.view.PageDotView;
import net.duohuo.magappx.info.model.InfoHeadItem;

public class InfoHeadDataView extends DataView<InfoHeadItem> implements View.OnClickListener {

    /**
     * Page views in the same order as picItems; the adapter reads this list directly, so it must
     * be refilled before setAdapter is called.
     */
    private ArrayList<FrescoImageView> topImages = new ArrayList<>();
    private InfoHeadDataView.HorizontalPagerAdapter adapter = new InfoHeadDataView.HorizontalPagerAdapter();
    /**
     * Drives auto-advance: each IMG message moves one page and posts the next IMG 3000 ms later,
     * so the loop keeps itself running.
     */
    private Handler handler;
    private static final int IMG = 0;

    @BindView(R.id.pic_slide_item)
    View picSlideItemV;

    @BindView(R.id.viewpager)
    HorizontalScrollViewPager viewPager;

    @BindView(R.id.dot1s)
    PageDotView dot1V;

    @BindView(R.id.dot2s)
    PageDotView dot2V;

    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;

    @BindView(R.id.style1)
    View style1V;

    private List<PicItem> picItems;
    LayoutInflater inflater;
    private Boolean isTitleShow;
    /**
     * True from the start of a user drag until the pager settles or goes idle, so the timer is
     * restarted only after user scrolls and not after its own page changes.
     */
    private boolean isDragging;

    public InfoHeadDataView(Context context) {
        super(context);
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case IMG:
                        // With three pages, from page 2, (2 + 1) % 3 = 0, so the pager jumps back
                        // to page 0 without animation instead of sliding across every page.
                        int nextItem = (viewPager.getCurrentItem() + 1) % topImages.size();
                        if (nextItem == 0) {
                            viewPager.setCurrentItem(nextItem, false);
                        } else {
                            viewPager.setCurrentItem(nextItem);
                        }
                        handler.sendEmptyMessageDelayed(IMG, 3000);
                        break;
                }
            }
        };
        this.inflater = LayoutInflater.from(context);
        setView(this.inflater.inflate(R.layout.pic_slide_layout, null));
        viewPager.setHandler(handler);
    }

    @Override
    public void bindView(InfoHeadItem picSlideItem) {
        boolean item_null = (picSlideItem == null);
        picSlideItemV.setVisibility(item_null ? View.GONE : View.VISIBLE);
        if (!item_null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();

            isTitleShow = true;
            style1V.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
            dot1V.setVisibility(isTitleShow ? View.GONE : View.VISIBLE);
            // Keeps a 32:14 ratio to screen width; for 1080 px, 1080 / 32 * 14 = 472.5, truncated
            // to 472 px.
            params.height = (int) (IUtil.getDisplayWidth() / 32f * 14f);
            viewPager.setLayoutParams(params);

            // The banner stays visible only if this call succeeds and returns at least one item.
            final Net net = Net.url("https://app.host.example/mag/operative/v1/ad/listNotEndByPlace");
            net.param("place", picSlideItem.getPlace());
            net.showProgress(false);
            net.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    picSlideItemV.setVisibility(result.success() ? View.VISIBLE : View.GONE);
                    if (result.success()) {
                        picItems = JSON.parseArray(result.getList().toJSONString(), PicItem.class);
                        boolean itemNull = picItems == null || picItems.size() == 0;
                        picSlideItemV.setVisibility(itemNull ? View.GONE : View.VISIBLE);
                        if (!itemNull) {
                            topImages.clear();
                            // The title starts from the first item's show title; onPageSelected
                            // later replaces it with getTitle of the selected page.
                            titleV.setText(picItems.get(0).getShowTitle());
                            for (int i = 0; i < picItems.size(); i++) {
                                FrescoImageView view = new FrescoImageView(context);
                                // The view is added before the picture check so indices stay
                                // aligned with picItems; items without pictures get a blank page
                                // with no tag or listener, so onClick only sees views tagged with
                                // a PicItem.
                                topImages.add(view);
                                if (picItems.get(i).getPicArr() == null || picItems.get(i).getPicArr().size() == 0) {
                                    continue;
                                }
                                view.loadView(picItems.get(i).getPicArr().get(0).getUrl(), R.color.image_def);
                                view.setOnClickListener(InfoHeadDataView.this);
                                view.setTag(picItems.get(i));
                            }
                            for (int i = picItems.size(); i < topImages.size(); i++) {
                                topImages.remove(i--);

                            }
                            // Setting the adapter again makes the pager reload its pages from the
                            // refilled topImages.
                            viewPager.setAdapter(adapter);
                            // A single item is not rotated; pending messages are cleared first so
                            // repeated responses do not stack timers.
                            if (picItems.size() > 1) {
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessageDelayed(IMG, 3000);
                            }

                            // Old dots go first so the dot count matches the new item count.
                            dot1V.removeAllViews();
                            dot2V.removeAllViews();
                            if (isTitleShow) {
                                dot2V.setDotSize(IUtil.dip2px(context, 1));
                                dot2V.setCheckBg(R.drawable.dot_selected, R.drawable.dot_normal);
                                dot2V.bindPgeView(viewPager, picItems.size());
                            } else {
                                dot1V.setDotSize(IUtil.dip2px(context, 1));
                                dot1V.setCheckBg(R.drawable.dot_selected, R.drawable.dot_normal);
                                dot1V.bindPgeView(viewPager, picItems.size());
                            }
                        }
                    }
                }
            });

            addListener();
        }
    }

    /**
     * Pages are the prebuilt views from topImages, so each is added on instantiate, removed on
     * destroy, and is itself the page key that isViewFromObject compares by identity.
     */
    class HorizontalPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return topImages == null ? 0 : topImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = topImages.get(position);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void addListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (picItems != null && position < picItems.size())
                    titleV.setText(picItems.get(position).getTitle());
            }


            @Override
            public void onPageScrollStateChanged(int state) {

                switch (state) {
                    // A drag that ends without settling restarts the timer with a full 3 second
                    // delay, so the page does not jump right after release.
                    case ViewPager.SCROLL_STATE_IDLE:
                        //结束拖动或者动画的时候调用
                        if (isDragging) {
                            isDragging = false;
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessageDelayed(IMG, 3000);
                            }
                        }
                        break;
                    // A drag cancels any pending advance so the timer does not fight the user.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        //拖动的开始调用
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        isDragging = true;
                        break;
                    // A fling after a drag settles here; settling caused by the timer's own
                    // setCurrentItem finds isDragging false and changes nothing.
                    case ViewPager.SCROLL_STATE_SETTLING:
                        //执行动画的时候调用
                        if (isDragging) {
                            isDragging = false;
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessageDelayed(IMG, 3000);
                            }
                        }
                        break;
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The tag's link is handed to UrlScheme for navigation.
        PicItem item = (PicItem) view.getTag();
        UrlScheme.toUrl(context, item.getLink());
    }

    /**
     * Because handleMessage reposts itself, the banner keeps advancing until this is called.
     */
    public void removeAllMsg() {
        if (handler != null) {

            handler.removeCallbacksAndMessages(null);
        }
    }
}
