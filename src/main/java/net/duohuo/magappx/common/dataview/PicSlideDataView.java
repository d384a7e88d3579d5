/*
 * Shows a slide banner of pictures in a ViewPager. The pictures come from the bound PicSlideItem's
 * own list or, when that list is empty, from a network request keyed by the item's place. bindView
 * builds one FrescoImageView per PicItem into topImages, which HorizontalPagerAdapter serves as
 * pages. It then binds one of two dot indicators and starts a handler message that repeats itself
 * to advance a page every 3 seconds. The page-change listener pauses that timer while the user
 * drags, restarts it afterwards and keeps the title text in step with the current page. Clicking a
 * picture opens the link of the PicItem stored in its tag.
 */
package net.duohuo.magappx.common.dataview;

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
import net.duohuo.magappx.common.dataview.model.PicSlideItem;
import net.duohuo.magappx.common.view.HorizontalScrollViewPager;
import net.duohuo.magappx.common.view.PageDotView;

public class PicSlideDataView extends DataView<Object>  implements View.OnClickListener{


    @BindView(R.id.viewpager)
    HorizontalScrollViewPager viewPager;
    @BindView(R.id.dot1s)
    PageDotView dot1V;
    @BindView(R.id.dot2s)
    PageDotView dot2V;
    @BindView(R.id.title)
    TextView titleV;
    @BindView(R.id.style1)
    View style1V;
    @BindView(R.id.pic_slide_item)
    View picSlideItemV;

    /**
     * Set when a user drag starts and cleared when it ends, so only a drag by the user restarts
     * the timer; page changes driven by the handler never set it.
     */
    private boolean isDragging;
    private List<PicItem> picItems;
    /**
     * One image view per PicItem, in the same order; rebuilt on each bind and read by the adapter
     * and by the timer's wrap-around.
     */
    private ArrayList<FrescoImageView> topImages = new ArrayList<>();
    private HorizontalPagerAdapter adapter = new HorizontalPagerAdapter();

    /**
     * The only message code the handler understands: advance to the next slide.
     */
    private final static int IMG = 0;

    /**
     * A null value in the item counts as false; when true the titled layout with dot2V is used,
     * otherwise dot1V alone.
     */
    private Boolean isTitleShow;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case IMG:

                    // The next index wraps modulo the page count, e.g. with 3 pages, page 2 gives
                    // (2 + 1) % 3 = 0.
                    int currentItem = (viewPager.getCurrentItem() + 1) % topImages.size();

                    // Going back to the first page is done without animation, so the pager does
                    // not visibly scroll back across every page.
                    if (currentItem == 0) {
                        viewPager.setCurrentItem(currentItem, false);
                    } else {
                        // 切换图片
                        viewPager.setCurrentItem(currentItem);
                    }
                    // 3秒后切换下一张
                    handler.sendEmptyMessageDelayed(IMG, 3000);

                    break;
            }
        }
    };
    LayoutInflater inflater;


    public PicSlideDataView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.pic_slide_layout, null);
        setView(v);

        // Gives the custom pager the handler that drives auto-advance.
        viewPager.setHandler(handler);

    }

    @Override
    public void bindView(Object data) {
        PicSlideItem item = null;
        // Any other data type leaves item null, which hides the whole banner.
        if(data instanceof PicSlideItem){
            item = (PicSlideItem) data;
        }
        boolean isPicNull = item == null ? true : false;
        picSlideItemV.setVisibility(isPicNull ? View.GONE : View.VISIBLE);
        if (!isPicNull) {
            addListener();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            if(item.getTitleShow()!=null){
                isTitleShow = item.getTitleShow();
            }else{
                isTitleShow = false;
            }
            style1V.setVisibility(isTitleShow?View.VISIBLE:View.GONE);
            dot1V.setVisibility(isTitleShow?View.GONE:View.VISIBLE);

            // Height is a fraction of the display width chosen by style: 14/32, 10/32 or 6/32. On
            // a 1080-pixel-wide screen these give 472, 337 and 202 pixels. Any other style keeps
            // the layout's existing height.
            if(item.getStyle() == 1){
                layoutParams.height = (int) (IUtil.getDisplayWidth() / 32f * 14);
            }else if(item.getStyle() == 2){
                layoutParams.height = (int) (IUtil.getDisplayWidth() / 32f * 10);
            }else if(item.getStyle() == 3){
                layoutParams.height = (int) (IUtil.getDisplayWidth() / 32f * 6);
            }
            viewPager.setLayoutParams(layoutParams);
            // Pictures already in the item are used directly, through their thumbnail urls;
            // otherwise they are fetched by place.
            if(item.getPicItems() != null && item.getPicItems().size() > 0){
                picItems = item.getPicItems();
                titleV.setText(picItems.get(0).getTitle());
                topImages.clear();
                for (int i = 0; i < picItems.size(); i++) {
                    FrescoImageView iv = new FrescoImageView(context);
                    topImages.add(iv);
                    // An item with no pictures still gets a page, but it stays blank and has no
                    // click listener or tag, so onClick only ever sees views tagged with a
                    // PicItem.
                    if(picItems.get(i).getPicArr() == null || picItems.get(i).getPicArr().size() == 0){
                        continue;
                    }
                    iv.loadView(picItems.get(i).getPicArr().get(0).getTburl(),R.color.image_def);
                    iv.setOnClickListener(this);
                    iv.setTag(picItems.get(i));
                }
                //删除多余的
                for (int i = picItems.size(); i < topImages.size(); i++) {
                    topImages.remove((i--));
                }
                // Setting the adapter again makes the pager rebuild its pages from the new
                // topImages.
                viewPager.setAdapter(adapter);
                // A single picture does not auto-advance; with more than one, any pending advance
                // is dropped first so only one timer runs.
                if (picItems.size() > 1) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(IMG, 3000);
                }
                // Both indicators are cleared before one is bound, since the title mode may differ
                // from the previous bind.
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
            }else{
                // Fetches the ads for the item's place with no progress dialog and with caching
                // enabled.
                Net net = Net.url("https://api.portal.example/mag/operative/v1/ad/listNotEndByPlace");
                net.param("place", item.getPlace());
                net.showProgress(false);
                net.cache();
                net.get(new Task<Result>() {
                    @Override
                    public void onResult(Result dataBean) {
                        // The banner is shown only when the request succeeds and also returns at
                        // least one item.
                        picSlideItemV.setVisibility(dataBean.success() ? View.VISIBLE : View.GONE);
                        if (dataBean.success()) {
                            picItems = JSON.parseArray(dataBean.getList().toJSONString(), PicItem.class);
                            boolean isErro = picItems == null || picItems.size() == 0 ? true : false;
                            picSlideItemV.setVisibility(isErro ? View.GONE : View.VISIBLE);
                            if (!isErro) {
                                // From here on, the same page, timer and indicator setup as the
                                // local path is applied to the fetched list.
                                topImages.clear();
                                titleV.setText(picItems.get(0).getTitle());
                                for (int i = 0; i < picItems.size(); i++) {
                                    FrescoImageView iv = new FrescoImageView(context);
                                    topImages.add(iv);
                                    if(picItems.get(i).getPicArr() == null || picItems.get(i).getPicArr().size() == 0){
                                        continue;
                                    }
                                    // Fetched items load the full url rather than the thumbnail
                                    // url used for local items.
                                    iv.loadView(picItems.get(i).getPicArr().get(0).getUrl(),R.color.image_def);
                                    iv.setOnClickListener(PicSlideDataView.this);
                                    iv.setTag(picItems.get(i));
                                }
                                //删除多余的
                                for (int i = picItems.size(); i < topImages.size(); i++) {
                                    topImages.remove((i--));
                                }
                                viewPager.setAdapter(adapter);
                                if (picItems.size() > 1) {
                                    handler.removeCallbacksAndMessages(null);
                                    handler.sendEmptyMessageDelayed(IMG, 3000);
                                }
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
            }
        }
    }

    private void addListener() {
        // Keeps the title and the auto-advance timer in step with the pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a page index beyond the current list, e.g. after picItems was
                // replaced by a shorter list.
                if (picItems != null && position < picItems.size()) {
                    titleV.setText(picItems.get(position).getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // A user drag cancels the pending advance, so the timer does not move the page
                    // under the finger.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        isDragging = true;
                        break;
                    // When a drag is released, the timer restarts with a full 3 seconds. Whichever
                    // of settling or idle arrives first does this, and clearing isDragging stops
                    // the other state from doing it again.
                    case ViewPager.SCROLL_STATE_SETTLING:
                        if (isDragging) {
                            isDragging = false;
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessageDelayed(IMG, 3000);
                            }
                        }
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (isDragging) {
                            isDragging = false;
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessageDelayed(IMG, 3000);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    class HorizontalPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count equals the number of image views built in the last bind.
            return topImages == null ? 0 : topImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so comparing identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the prebuilt views from topImages, added as they are; FIT_XY stretches
            // each picture to the pager's size.
            ImageView iv = topImages.get(position);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the PicItem that bindView set together with this listener.
        PicItem item = (PicItem) v.getTag();
        UrlScheme.toUrl(context,item.getLink());
    }
    
    /**
     * Cancels any pending auto-advance; it resumes only on a later bind with more than one picture
     * or after the next user drag.
     */
    public void removeAllMsg(){
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
