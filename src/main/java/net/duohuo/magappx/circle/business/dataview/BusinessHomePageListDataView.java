/*
 * Renders one merchant's home-page entry: a cover picture, store details, a photo strip, tags, up
 * to three coupon cards and an optional shop section with prices, activity labels and a half-step
 * star rating. The constructor sizes views from the display width and fills the shop section from
 * a BusinessShopInfoBean, which it keeps for the shop click. bindView then fills everything else
 * from a BusinessHomeBean, and the click handlers read that bean back through getData(). bindView
 * also looks up a like record in the local DhDB and keeps it in a field, so the like handler saves
 * at most one record per merchant while that field is non-null.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.activity.ChatMapActivity;
import net.duohuo.magappx.circle.business.model.BusinessHomeBean;
import net.duohuo.magappx.circle.business.model.BusinessShopInfoBean;
import net.duohuo.magappx.circle.business.model.UserRecordClickDbBean;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.view.FlowLayout;

public class BusinessHomePageListDataView extends DataView<BusinessHomeBean> {
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.shop_img)
    FrescoImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.score)
    TextView scoreV;
    @BindViews({R.id.score_img1, R.id.score_img2, R.id.score_img3, R.id.score_img4, R.id.score_img5})
    ImageView[] scoreImgs;
    @BindView(R.id.shop_time)
    TextView shopTime;
    @BindViews({R.id.coupon, R.id.promotion, R.id.pay})
    TextView[] labels;
    @BindView(R.id.pic)
    net.duohuo.core.fresco.FrescoImageView picV;
    @BindView(R.id.topic_flow_layout)
    FlowLayout topicFlowLayoutV;
    @BindView(R.id.leav)
    FrescoImageView leavPic;
    @BindView(R.id.phone)
    TextView phoneTextView;
    @BindView(R.id.youhui_layout)
    LinearLayout youhuiView;
    @BindView(R.id.youhui_card)
    LinearLayout youhuiCardView;
    @BindView(R.id.click_count)
    TextView clickCount;
    @BindView(R.id.shop_count)
    TextView shopCount;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleText;
    @BindView(R.id.content)
    TextView contentV;
    @BindView(R.id.starting_price)
    TextView startingPrice;
    @BindView(R.id.shop_view)
    ViewGroup shopView;
    @BindView(R.id.padding_view)
    View paddingView;
    @BindView(R.id.business_shop)
    View businessShopV;
    @BindView(R.id.discount)
    View discountView;
    @BindView(R.id.pic_view)
    LinearLayout pivView;
    @BindView(R.id.like_pic)
    ImageView likePic;
    @BindView(R.id.bg_view)
    View bgView;

    @BindView(R.id.distribution_price)
    TextView distributionPrice;


    /**
     * Several fields follow; tagBorders supplies the fallback tag border, and db and
     * businessShopInfoBean are set in the constructor before any bind.
     */
    private boolean isNoAttention;
    boolean loadFinished = false;
    MagBaseActivity activity;
    int[] tagBorders = {
            R.drawable.btn_round_pink_border, R.drawable.bg_round_green_border,
            R.drawable.btn_round_cyan_border, R.drawable.btn_round_purple_border
    };

    int j = 0;
    int[] tagTextColors;
    BusinessShopInfoBean businessShopInfoBean;
    DhDB db;

    /**
     * Order matters: setView must bind the annotated views before any of them is touched, and the
     * shop section starts hidden so a null info bean leaves it hidden. With a 1080 px display the
     * shop icon is 270 px wide and 182 px high (270 * 27 / 40 in integer math).
     */
    public BusinessHomePageListDataView(Context context,BusinessShopInfoBean infoBeanp) {
        super(context);

        View view = View.inflate(context, R.layout.business_home_page_list_data_view, null);
        setView(view);
        businessShopInfoBean = infoBeanp;
        paddingView.setVisibility(View.GONE);
        businessShopV.setVisibility(View.GONE);
        int wd = IUtil.getDisplayWidth() / 4;
        ViewGroup.LayoutParams pm = shopImg.getLayoutParams();
        pm.width = wd;
        pm.height = wd * 27 / 40;
        shopImg.setLayoutParams(pm);
        // All five stars start grey, so a level that matches no branch in setShopInfo still shows
        // an empty rating on first bind.
        for (int i = 0; i < 5; i++) {
            scoreImgs[i].setImageResource(R.drawable.tag_gstar);
        }
        // The cover picture spans the full width at 16:9; for 1080 px that gives 1080 by 607, set
        // both on the Fresco view and on its layout params.
        int width = IUtil.getDisplayWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picV.getLayoutParams();
        params.width = width;
        params.height = width * 9 / 16;
        picV.setWidthAndHeight(width, width * 9 / 16);
        picV.setLayoutParams(params);
        db = Ioc.get(DhDB.class);
        // The store name wraps its content but is capped at the display width minus 173 dp,
        // leaving room for the views beside it.
        int w = IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 173);
        ViewGroup.LayoutParams param = storeName.getLayoutParams();
        param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        storeName.setLayoutParams(param);
        storeName.setMaxWidth(w);
        setShopInfo(infoBeanp);
    }

    /**
     * Hides all three labels before anything else, so a call with null leaves them hidden and
     * shows nothing new. With a non-null bean it shows the shop section and fills it; getLevel
     * must parse as a float or parseFloat throws.
     */
    public void setShopInfo(BusinessShopInfoBean infoBeanp) {
        for (int i = 0; i < 3; i++) {
            labels[i].setVisibility(View.GONE);
        }
        if (infoBeanp != null) {
            paddingView.setVisibility(View.VISIBLE);
            businessShopV.setVisibility(View.VISIBLE);
            shopImg.loadView(infoBeanp.getIcon(), R.color.image_def);
            shopName.setText(infoBeanp.getName());
            scoreV.setText(infoBeanp.getLevel());
            String firstTip = "起送";
            String deliveryTip = "配送";
            // The span starts after the prefix and covers the currency sign plus the price, so
            // only the amount part takes the red color.
            SpannableString spannableString = new SpannableString(firstTip + "¥" + infoBeanp.getSendPrice());
            // highlight the price part in red
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_r));
            spannableString.setSpan(foregroundColorSpan, firstTip.length(), firstTip.length() + ("¥" + infoBeanp.getSendPrice()).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            startingPrice.setText(spannableString);
            // The same span object is applied here with offsets computed from the delivery prefix
            // and delivery price.
            SpannableString deliverySpannableString = new SpannableString(deliveryTip + "¥" + infoBeanp.getDeliveryPrice());
            deliverySpannableString.setSpan(foregroundColorSpan, deliveryTip.length(), deliveryTip.length() + ("¥" + infoBeanp.getDeliveryPrice()).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            distributionPrice.setText(deliverySpannableString);
            // Only three label views exist, so the activity list is capped at three; for five
            // entries just the first three are shown, and an empty list keeps all labels hidden.
            int size;
            if (infoBeanp.getXygActivity().size() > 3){
                size = 3;
            }else {
                size = infoBeanp.getXygActivity().size();
            }
            for (int i = 0; i < size; i++){
                labels[i].setVisibility(View.VISIBLE);
                labels[i].setText(infoBeanp.getXygActivity().get(i));
            }
            // Each branch below matches one exact half-step value from 0 to 5 and paints red, half
            // and grey stars from left to right. For 2.5 that is two red, one half and two grey.
            // Any other value, such as 3.2, matches no branch and leaves the stars as they already
            // were.
            float leave = Float.parseFloat(infoBeanp.getLevel());
            if (leave == 0) {
                for (int i = 0; i < 5; i++) {
                    scoreImgs[i].setImageResource(R.drawable.tag_gstar);
                }
            }
            if (leave == 0.5) {
                scoreImgs[0].setImageResource(R.drawable.tag_halfstar);
                for (int i = 1; i < 5; i++) {
                    scoreImgs[i].setImageResource(R.drawable.tag_gstar);
                }
            }
            if (leave == 1) {
                scoreImgs[0].setImageResource(R.drawable.tag_rstar);
                for (int i = 1; i < 5; i++) {
                    scoreImgs[i].setImageResource(R.drawable.tag_gstar);
                }
            }
            if (leave == 1.5) {
                scoreImgs[0].setImageResource(R.drawable.tag_rstar);
                scoreImgs[1].setImageResource(R.drawable.tag_halfstar);
                for (int i = 2; i < 5; i++) {
                    scoreImgs[i].setImageResource(R.drawable.tag_gstar);
                }
            }
            if (leave == 2) {
                scoreImgs[0].setImageResource(R.drawable.tag_rstar);
                scoreImgs[1].setImageResource(R.drawable.tag_rstar);
                for (int i = 2; i < 5; i++) {
                    scoreImgs[i].setImageResource(R.drawable.tag_gstar);
                }
            }
            if (leave == 2.5) {
                scoreImgs[0].setImageResource(R.drawable.tag_rstar);
                scoreImgs[1].setImageResource(R.drawable.tag_rstar);
                scoreImgs[2].setImageResource(R.drawable.tag_halfstar);
                scoreImgs[3].setImageResource(R.drawable.tag_gstar);
                scoreImgs[4].setImageResource(R.drawable.tag_gstar);
            }
            if (leave == 3) {
                scoreImgs[0].setImageResource(R.drawable.tag_rstar);
                scoreImgs[1].setImageResource(R.drawable.tag_rstar);
                scoreImgs[2].setImageResource(R.drawable.tag_rstar);
                scoreImgs[3].setImageResource(R.drawable.tag_gstar);
                scoreImgs[4].setImageResource(R.drawable.tag_gstar);
            }
            if (leave == 3.5) {
                scoreImgs[0].setImageResource(R.drawable.tag_rstar);
                scoreImgs[1].setImageResource(R.drawable.tag_rstar);
                scoreImgs[2].setImageResource(R.drawable.tag_rstar);
                scoreImgs[3].setImageResource(R.drawable.tag_halfstar);
                scoreImgs[4].setImageResource(R.drawable.tag_gstar);
            }

            if (leave == 4.0) {
                scoreImgs[0].setImageResource(R.drawable.tag_rstar);
                scoreImgs[1].setImageResource(R.drawable.tag_rstar);
                scoreImgs[2].setImageResource(R.drawable.tag_rstar);
                scoreImgs[3].setImageResource(R.drawable.tag_rstar);
                scoreImgs[4].setImageResource(R.drawable.tag_gstar);
            }
            if (leave == 4.5) {
                scoreImgs[0].setImageResource(R.drawable.tag_rstar);
                scoreImgs[1].setImageResource(R.drawable.tag_rstar);
                scoreImgs[2].setImageResource(R.drawable.tag_rstar);
                scoreImgs[3].setImageResource(R.drawable.tag_rstar);
                scoreImgs[4].setImageResource(R.drawable.tag_halfstar);
            }
            if (leave == 5.0) {
                for (int i = 0; i < 5; i++) {
                    scoreImgs[i].setImageResource(R.drawable.tag_rstar);
                }
            }

        }
    }

    /**
     * Fills the entry from the bean. The first shop address must exist, since get(0) is read
     * without a size check. Views added to the photo strip and the tag layout are cleared first,
     * so a rebind replaces them.
     */
    @Override
    public void bindView(BusinessHomeBean bean) {
        picV.loadView(bean.getCoverPic(), R.color.image_def);
        storeName.setText(bean.getTitle());
        shopTime.setText(bean.getDes());
        FrescoResizeUtil.loadPic(leavPic, bean.getGroupIcon());
        // The looked-up record is kept in a field because lickClick relies on it to decide whether
        // a like was already stored. The icon shows as liked only when a row exists and its userId
        // equals the numeric merchant id.
        userRecordClickDbBean = db.queryFrist(UserRecordClickDbBean.class, "userId = ?", bean.getMerchantId());
       if (userRecordClickDbBean==null ||userRecordClickDbBean.userId!=Integer.parseInt(bean.getMerchantId())){
           likePic.setBackgroundResource(R.drawable.merchant_home_like_n);
       }else {
           likePic.setBackgroundResource(R.drawable.merchant_home_like);
       }
        clickCount.setText(bean.getClick() + "喜欢");
        phoneTextView.setText(bean.getPhone());
        titleText.setText(bean.getShopAddresses().get(0).getTitle());
        contentV.setText(bean.getShopAddresses().get(0).getPlaceDes());
        shopCount.setText(bean.getShopAddressCount() + "家门店");
        // A count line is only useful for several stores, so it is hidden when there is exactly
        // one address.
        shopCount.setVisibility(bean.getShopAddressCount() == 1 ? View.GONE : View.VISIBLE);
        // Each thumbnail takes 45 dp plus a 5 dp right margin, 50 dp in all, from the width left
        // after 80 dp. On a 1080 px screen at density 3 that is (1080 - 240) / 150 = 5 thumbnails.
        int count = (IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 80)) / IUtil.dip2px(getContext(), 50);
        // j is the number of album photos, zero when the list is null.
        int j;
        if (bean.getPhotoAlba() == null) {
            j = 0;
        } else {
            j = bean.getPhotoAlba().size();
        }
        pivView.removeAllViews();
        // Both branches add min(j, count) thumbnails: all photos when they fit, otherwise only the
        // first count of them.
        if (j < count) {
            for (int i = 0; i < j; i++) {
                FrescoImageView picV = new FrescoImageView(getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(IUtil.dip2px(getContext(), 45), IUtil.dip2px(getContext(), 45));
                param.rightMargin = IUtil.dip2px(getContext(), 5);
                picV.setLayoutParams(param);
                picV.loadView(bean.getPhotoAlba().get(i).getPicUrl(), R.color.image_def);
                pivView.addView(picV);
            }
        } else {
            for (int i = 0; i < count; i++) {
                FrescoImageView picV = new FrescoImageView(getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(IUtil.dip2px(getContext(), 45), IUtil.dip2px(getContext(), 45));
                param.rightMargin = IUtil.dip2px(getContext(), 5);
                picV.setLayoutParams(param);
                picV.loadView(bean.getPhotoAlba().get(i).getPicUrl(), R.color.image_def);
                pivView.addView(picV);
            }
        }
        topicFlowLayoutV.removeAllViews();
        if (bean.getTags() != null && bean.getTags().size() > 0) {
            for (int i = 0; i < bean.getTags().size(); i++) {
                TextView topicTitleV = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tags_textview, null);
                topicTitleV.setText(bean.getTags().get(i).getName());
                topicFlowLayoutV.addView(topicTitleV);
                // mutate() gives this tag its own copy of the background drawable, so changing its
                // stroke does not alter other views using the same resource.
                GradientDrawable drawable = (GradientDrawable) topicTitleV.getBackground().mutate();
                // A tag color must be a string Color.parseColor accepts, such as a # hex value; it
                // sets both the 2 px border and the text color.
                if (!TextUtils.isEmpty(bean.getTags().get(i).getColor())) {
                    drawable.setStroke(2, Color.parseColor(bean.getTags().get(i).getColor()));
                    topicTitleV.setTextColor(Color.parseColor(bean.getTags().get(i).getColor()));
                } else {
                    // Without a color the first border drawable is used, and a text color is
                    // applied only if tagTextColors has been set.
                    topicTitleV.setBackgroundResource(tagBorders[0]);
                    if (tagTextColors != null) {
                        topicTitleV.setTextColor(tagTextColors[0]);
                    }
                }
            }
        }
        // Visibility follows getBusinessCardCount, while the number of cards drawn comes from the
        // size of getBusinessCards, capped at three.
        if (bean.getBusinessCardCount() == 0) {
            youhuiView.setVisibility(View.GONE);
            youhuiCardView.setVisibility(View.GONE);
        } else {
            youhuiView.setVisibility(View.VISIBLE);
            youhuiCardView.setVisibility(View.VISIBLE);
            int i1 = bean.getBusinessCards().size() > 3 ? 3 : bean.getBusinessCards().size();
            for (int i = 0; i < i1; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.coupon_layout, null);
                youhuiCardView.addView(view);
                LinearLayout couponView = (LinearLayout) view.findViewById(R.id.coupon_layout);
                // The loop index is copied into a final local so the click listener can pick the
                // matching card's link when it runs later.
                int finalI = i;
                couponView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlScheme.toUrl(getContext(), bean.getBusinessCards().get(finalI).getLink());
                    }
                });
                FrescoImageView pic = (FrescoImageView) view.findViewById(R.id.youhui_pic);
                pic.loadView(bean.getBusinessCards().get(i).getBusinessIcon(), R.color.image_def);
                TextView title = (TextView) view.findViewById(R.id.youhui_title);
                title.setText(bean.getBusinessCards().get(i).getName());
                TextView connect = (TextView) view.findViewById(R.id.youhui_content);
                connect.setText(bean.getBusinessCards().get(i).getDes());
                TextView number = (TextView) view.findViewById(R.id.surplus_number);
                number.setText("剩余" + bean.getBusinessCards().get(i).getNumber() + "份");
            }
        }
        bean.getBusinessCircleNumber();
        // The background view is shown only when the bean has non-empty content.
        bgView.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing when the view was built without shop info.
     */
    @OnClick({R.id.shop_img, R.id.shop_name})
    public void orderClick() {
        if (businessShopInfoBean != null) {
            UrlScheme.toUrl(getContext(), businessShopInfoBean.getLink());
        }
    }

    /**
     * Opens the link attached to the cover picture of the currently bound bean.
     */
    @OnClick(R.id.pic)
    public void clickPic(){
        UrlScheme.toUrl(getContext(),getData().getCoverPicLink());
    }


    /**
     * matches() checks the whole string against the pattern, so it returns true only when every
     * character is an ASCII digit; "12" passes, "1.2k" fails.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    /**
     * Written by bindView and lickClick; null means no like record was found for the bound
     * merchant.
     */
    UserRecordClickDbBean userRecordClickDbBean;

    /**
     * Acts only when no record exists: it saves a record keyed by the merchant id, switches to the
     * liked icon and raises the shown count by one locally. A count of "12" becomes 13; a
     * non-numeric count is shown unchanged. Once the field is set, further taps do nothing.
     */
    @OnClick(R.id.like_pic)
    public void lickClick() {
        boolean isNumber = isNumeric(getData().getClick());
        if (userRecordClickDbBean == null) {
            userRecordClickDbBean = new UserRecordClickDbBean();
            userRecordClickDbBean.userId = Integer.parseInt(getData().getMerchantId());
            db.save(userRecordClickDbBean);
            likePic.setBackgroundResource(R.drawable.merchant_home_like);
            clickCount.setText(isNumber ? Integer.parseInt(getData().getClick()) + 1 + "喜欢" : getData().getClick() + "喜欢");
        }
    }

    /**
     * Opens the coupon list for the bound merchant.
     */
    @OnClick(R.id.youhui_layout)
    public void YouhuiClick() {
        UrlSchemeProxy.allCoupon(getContext())
                .userId(getData().getMerchantId())
                .go();
    }

    /**
     * Opens the photo page for the bound merchant, titled with its title.
     */
    @OnClick(R.id.photo_view)
    public void photoClick() {
        UrlSchemeProxy.photoActivity(getContext())
                .title(getData().getTitle())
                .userId(getData().getMerchantId())
                .go();
    }

    /**
     * Asks for confirmation before dialing; only the positive button acts. ACTION_DIAL opens the
     * dialer with the number filled in rather than placing the call.
     */
    @OnClick(R.id.phone_view)
    public void callClick() {
        IocContainer.getShare().get(IDialog.class).showDialog(getContext(), "", "是否要拨打电话" + getData().getPhone(), "取消", "确定", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                if (what == DialogInterface.BUTTON_POSITIVE) {
                    Intent it = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + getData().getPhone());
                    it.setData(data);
                    getContext().startActivity(it);
                }
            }
        });
    }

    /**
     * With exactly one address it opens the map screen centered on that store, passing its
     * coordinates, title and description; otherwise it opens the store list for the merchant.
     */
    @OnClick(R.id.store)
    public void addressClick() {
        if (getData().getShopAddressCount() == 1) {
            Intent intent = new Intent(getContext(), ChatMapActivity.class);
            intent.putExtra("latitude", getData().getShopAddresses().get(0).getLat());
            intent.putExtra("longitude", getData().getShopAddresses().get(0).getLng());
            intent.putExtra("title", getData().getShopAddresses().get(0).getTitle());
            intent.putExtra("des", getData().getShopAddresses().get(0).getPlaceDes());
            intent.putExtra("isWatching", true);
            getContext().startActivity(intent);
        } else {
            UrlSchemeProxy.storeActivity(getContext())
                    .userId(getData().getMerchantId())
                    .go();
        }
    }
}
