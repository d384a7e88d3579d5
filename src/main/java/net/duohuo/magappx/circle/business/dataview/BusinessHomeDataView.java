/*
 * Renders a merchant home page inside a DataView. The constructor inflates the layout, sizes the
 * shop image, cover and title from the screen width, configures the embedded WebView and fills the
 * optional shop strip from a BusinessShopInfoBean. bindView then fills the cover, address, album
 * thumbnails, tags, coupon cards, follow state and HTML body from a BusinessHomeBean. The click
 * handlers read that bean through getData(), so they rely on bindView having run. Following goes
 * through a login check, a network request and the private bindView(int) overload, while a like is
 * stored locally in DhDB keyed by merchant id.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.activity.ChatMapActivity;
import net.duohuo.magappx.circle.business.ShopPopuView;
import net.duohuo.magappx.circle.business.model.BusinessHomeBean;
import net.duohuo.magappx.circle.business.model.BusinessShopInfoBean;
import net.duohuo.magappx.circle.business.model.UserRecordClickDbBean;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.view.FlowLayout;
import net.duohuo.magappx.common.web.WebObj;
import net.duohuo.magappx.main.login.UserApi;

/**
 * 商家主页
 */
@Deprecated
public class BusinessHomeDataView extends DataView<BusinessHomeBean> {


    /**
     * Hidden in the constructor, together with paddingView, and shown again by setShopInfo only
     * when it receives a non-null shop.
     */
    @BindView(R.id.business_shop)
    View businessShopV;//商家入口
    @BindView(R.id.padding_view)
    View paddingView;
    /**
     * Three activity labels; setShopInfo hides all three, then shows the first entries of
     * getXygActivity in array order, at most three.
     */
    @BindViews({R.id.coupon, R.id.promotion, R.id.pay})
    TextView labels[];//标签
    @BindView(R.id.shop_img)
    FrescoImageView shopImg;
    @BindView(R.id.shop_view)
    ViewGroup shopView;//店铺
    @BindView(R.id.shop_name)
    TextView shopName;//店铺名称
    @BindView(R.id.distribution_price)
    TextView distributionPrice;//配送价格
    @BindView(R.id.starting_price)
    TextView startingPrice;//起送价格
    /**
     * Five star images, index 0 leftmost; setShopInfo sets them from the level in half-star steps.
     */
    @BindViews({R.id.score_img1, R.id.score_img2, R.id.score_img3, R.id.score_img4, R.id.score_img5})
    ImageView[] scoreImgs;//评分
    @BindView(R.id.score)
    TextView scoreV;
    @BindView(R.id.pic)
    FrescoImageView picV;//封面图
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.shop_time)
    TextView shopTime;//描述
    @BindView(R.id.leav)
    FrescoImageView leavPic;//等级
    @BindView(R.id.phone)
    TextView phoneTextView;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleText;
    @BindView(R.id.content)
    TextView contentV;
    @BindView(R.id.shop_count)
    TextView shopCount;
    @BindView(R.id.pic_view)
    LinearLayout pivView;//相册
    @BindView(R.id.topic_flow_layout)
    FlowLayout topicFlowLayoutV;//标签
    @BindView(R.id.youhui_layout)
    LinearLayout youhuiView;
    @BindView(R.id.youhui_card)
    LinearLayout youhuiCardView;
    @BindView(R.id.layout)
    ViewGroup layoutV;
    @BindView(R.id.attention_img)
    ImageView attentionImg;
    @BindView(R.id.attention_text)
    TextView attentionTextV;
    /**
     * Shows the bean's HTML content; initWebView configures it, and the constructor gives it a
     * WebObj bridge named MagAndroidClient.
     */
    @BindView(com.umeng.R.id.webView)
    WebView bottomWebView;
    @BindView(R.id.bottom_view)
    View bottomView;
    /**
     * The constructor's Context cast to MagBaseActivity, so this view can only be built from such
     * an activity; used for the script bridge and the login check in guanzhu.
     */
    MagBaseActivity activity;
    @BindView(R.id.like_pic)
    ImageView likePic;
    @BindView(R.id.shop_circle)
    View shopCircle;
    @BindView(R.id.discount)
    View discountView;
    @BindView(R.id.bg_view)
    View bgView;
    /**
     * Shown in place of scrollView and bottomView by hide when the merchant page is switched off.
     */
    @BindView(R.id.pic_error_view)
    ViewGroup errorView;//加载失败视图
    @BindView(R.id.click_count)
    TextView clickCount;
    @BindView(net.duohuo.core.R.id.scrollView)
    View scrollView;//页面视图
    /**
     * Kept for orderClick; may be null, in which case the order buttons do nothing.
     */
    BusinessShopInfoBean shopInfoBean;
    /**
     * True when the relation status is -1, meaning not followed; set by bindView(int) and again in
     * guanzhu from the current bean.
     */
    private boolean isNoAttention;//是否未关注

    /**
     * openBusinessHome of null or "1" displays the page, and any other value hides it behind
     * errorView. The shop strip is hidden first; setShopInfo at the end shows it again only for a
     * non-null shop.
     */
    public BusinessHomeDataView(Context context, String openBusinessHome, BusinessShopInfoBean shopInfoBean) {
        super(context);
        View view = View.inflate(context, R.layout.layout_business_home_index, null);
        setView(view);
        activity = (MagBaseActivity) context;
        if (openBusinessHome == null || "1".equals(openBusinessHome)) {
            display();//显示子view
        } else {
            hide();//商家主页未开启时，隐藏页面
        }
        this.shopInfoBean = shopInfoBean;
        paddingView.setVisibility(View.GONE);
        businessShopV.setVisibility(View.GONE);

        //店铺图片大小配置
        int viewWidth = IUtil.getDisplayWidth() / 4;
        // Shop image is a quarter of the screen width at a 40:27 ratio; a 1080 px screen gives 270
        // px wide and 270*27/40 = 182 px high, truncated by integer division.
        int imgHeight = viewWidth * 27 / 40;
        ViewGroup.LayoutParams lp = shopImg.getLayoutParams();
        lp.width = viewWidth;
        lp.height = imgHeight;
        shopImg.setLayoutParams(lp);

        //评分配置
        for (int i = 0; i < 5; i++) {
            scoreImgs[i].setImageResource(R.drawable.tag_gstar);
        }
        //封面图配置
        int picH = IUtil.getDisplayWidth();
        // Cover is full width at 16:9; 1080 px wide gives 1080*9/16 = 607 px high.
        int divH = picH * 9 / 16;
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) picV.getLayoutParams();
        lp1.width = picH;
        lp1.height = divH;
        picV.setWidthAndHeight(picH, divH);
        picV.setLayoutParams(lp1);
        initWebView();//详情webView
        // Pages loaded into bottomWebView can reach WebObj from script as MagAndroidClient.
        bottomWebView.addJavascriptInterface(new WebObj(activity), "MagAndroidClient");
        // Must be set before bindView, which queries it for the stored like.
        db = Ioc.get(DhDB.class);
        //标题配置
        int titleMaxConet = IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 173);
        ViewGroup.LayoutParams titleLayoutParams = storeName.getLayoutParams();
        titleLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        storeName.setLayoutParams(titleLayoutParams);
        storeName.setMaxWidth(titleMaxConet);
        //设置商店信息
        setShopInfo(shopInfoBean);
    }

    /**
     * 显示视图
     */
    private void display() {
        errorView.setVisibility(View.GONE);
        bottomView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏视图
     */
    private void hide() {
        errorView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Labels are hidden before the null check, so a null shop leaves the labels hidden and the
     * strip as the constructor left it. The star images are only rewritten when the level equals
     * one of the half steps exactly.
     */
    public void setShopInfo(BusinessShopInfoBean data) {
        //设置标签
        for (int i = 0; i < 3; i++) {
            labels[i].setVisibility(View.GONE);
        }
        if (data == null) {//没有店铺
            return;
        }
        paddingView.setVisibility(View.VISIBLE);
        businessShopV.setVisibility(View.VISIBLE);
        shopImg.loadView(data.getIcon(), R.color.image_def);
        shopName.setText(data.getName());
        scoreV.setText(data.getLevel());

        //起送
        String text = "起送" + "¥" + data.getSendPrice();
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_r));
        // The red span covers "¥" plus the price; a send price of 20 gives 起送¥20, and the span
        // runs from index 2 to 2 + 3 = 5, the whole suffix.
        spannableString.setSpan(colorSpan, "起送".length(), "起送".length() + ("¥" + data.getSendPrice()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        startingPrice.setText(spannableString);

        //配送
        String text1 = "配送" + "¥" + data.getDeliveryPrice();
        SpannableString spannableString1 = new SpannableString(text1);
        // The same colour span object is set on this second string to mark the delivery price.
        spannableString1.setSpan(colorSpan, "配送".length(), "配送".length() + ("¥" + data.getDeliveryPrice()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        distributionPrice.setText(spannableString1);

        //标签
        int length;
        // Caps the count at three, the size of labels; five activities show the first three, while
        // two show two and leave the third hidden by the loop above.
        if (data.getXygActivity().size() > 3) {
            length = 3;
        } else {
            length = data.getXygActivity().size();
        }
        for (int i = 0; i < length; i++) {
            labels[i].setVisibility(View.VISIBLE);
            labels[i].setText(data.getXygActivity().get(i));
        }

        // The level string is parsed as a float, so a non-numeric level throws
        // NumberFormatException. The result is compared for exact equality with each half step
        // from 0 to 5; 3.5 gives three red stars, a half star and one grey.
        float score = Float.parseFloat(data.getLevel());
        if (score == 0) {
            for (int i = 0; i < 5; i++) {
                scoreImgs[i].setImageResource(R.drawable.tag_gstar);
            }
        }
        if (score == 0.5f) {
            scoreImgs[0].setImageResource(R.drawable.tag_halfstar);
            for (int i = 1; i < 5; i++) {
                scoreImgs[i].setImageResource(R.drawable.tag_gstar);
            }
        }
        if (score == 1f) {
            scoreImgs[0].setImageResource(R.drawable.tag_rstar);
            for (int i = 1; i < 5; i++) {
                scoreImgs[i].setImageResource(R.drawable.tag_gstar);
            }
        }
        if (score == 1.5f) {
            scoreImgs[0].setImageResource(R.drawable.tag_rstar);
            scoreImgs[1].setImageResource(R.drawable.tag_halfstar);
            for (int i = 2; i < 5; i++) {
                scoreImgs[i].setImageResource(R.drawable.tag_gstar);
            }
        }
        if (score == 2f) {
            scoreImgs[0].setImageResource(R.drawable.tag_rstar);
            scoreImgs[1].setImageResource(R.drawable.tag_rstar);
            for (int i = 2; i < 5; i++) {
                scoreImgs[i].setImageResource(R.drawable.tag_gstar);
            }
        }

        if (score == 2.5f) {
            scoreImgs[0].setImageResource(R.drawable.tag_rstar);
            scoreImgs[1].setImageResource(R.drawable.tag_rstar);
            scoreImgs[2].setImageResource(R.drawable.tag_halfstar);
            scoreImgs[3].setImageResource(R.drawable.tag_gstar);
            scoreImgs[4].setImageResource(R.drawable.tag_gstar);
        }
        if (score == 3f) {
            scoreImgs[0].setImageResource(R.drawable.tag_rstar);
            scoreImgs[1].setImageResource(R.drawable.tag_rstar);
            scoreImgs[2].setImageResource(R.drawable.tag_rstar);
            scoreImgs[3].setImageResource(R.drawable.tag_gstar);
            scoreImgs[4].setImageResource(R.drawable.tag_gstar);
        }
        if (score == 3.5f) {
            scoreImgs[0].setImageResource(R.drawable.tag_rstar);
            scoreImgs[1].setImageResource(R.drawable.tag_rstar);
            scoreImgs[2].setImageResource(R.drawable.tag_rstar);
            scoreImgs[3].setImageResource(R.drawable.tag_halfstar);
            scoreImgs[4].setImageResource(R.drawable.tag_gstar);
        }
        if (score == 4f) {
            scoreImgs[0].setImageResource(R.drawable.tag_rstar);
            scoreImgs[1].setImageResource(R.drawable.tag_rstar);
            scoreImgs[2].setImageResource(R.drawable.tag_rstar);
            scoreImgs[3].setImageResource(R.drawable.tag_rstar);
            scoreImgs[4].setImageResource(R.drawable.tag_gstar);
        }
        if (score == 4.5f) {
            scoreImgs[0].setImageResource(R.drawable.tag_rstar);
            scoreImgs[1].setImageResource(R.drawable.tag_rstar);
            scoreImgs[2].setImageResource(R.drawable.tag_rstar);
            scoreImgs[3].setImageResource(R.drawable.tag_rstar);
            scoreImgs[4].setImageResource(R.drawable.tag_halfstar);
        }
        if (score == 5f) {
            for (int i = 0; i < 5; i++) {
                scoreImgs[i].setImageResource(R.drawable.tag_rstar);
            }
        }
    }

    /**
     * Fills the page from bean and expects getShopAddresses to hold at least one entry. The like
     * lookup here also sets userRecordClickDbBean, which lickClick checks.
     */
    @Override
    public void bindView(final BusinessHomeBean bean) {
        picV.loadView(bean.getCoverPic(), R.color.image_def);
        storeName.setText(bean.getTitle());
        shopTime.setText(bean.getDes());
        FrescoResizeUtil.loadPic(leavPic, bean.getGroupIcon());
        // Finds a stored like by merchant id; the check after it also parses the merchant id as an
        // int before comparing.
        userRecordClickDbBean = db.queryFrist(UserRecordClickDbBean.class, "userId = ?", bean.getMerchantId());
        if (userRecordClickDbBean != null && userRecordClickDbBean.userId == Integer.parseInt(bean.getMerchantId())) {
            likePic.setBackgroundResource(R.drawable.merchant_home_like);
        } else {
            likePic.setBackgroundResource(R.drawable.merchant_home_like_n);
        }
        // Shows the server count with 喜欢; lickClick raises it by one on screen only.
        clickCount.setText(bean.getClick() + "喜欢");
        phoneTextView.setText(bean.getPhone());
        titleText.setText(bean.getShopAddresses().get(0).getTitle());
        contentV.setText(bean.getShopAddresses().get(0).getPlaceDes());
        //如果商家地址集合个数为1，不显示"n家门店"
        shopCount.setText(bean.getShopAddressCount() + "家门店");
        shopCount.setVisibility(bean.getShopAddressCount() == 1 ? View.GONE : View.VISIBLE);


        //一行可放下的相册图片数
        int picW = IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 80);
        int nPicCount = picW / IUtil.dip2px(getContext(), 50);
        final int photoAlbumCount = bean.getPhotoAlba().size();
        //相册
        pivView.removeAllViews();
        // Both branches build the same thumbnails and differ only in count: with 5 slots, 3 photos
        // show 3 and 8 photos show 5.
        if (photoAlbumCount < nPicCount) {
            for (int i = 0; i < photoAlbumCount; i++) {
                final FrescoImageView picV = new FrescoImageView(getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(IUtil.dip2px(getContext(), 45), IUtil.dip2px(getContext(), 45));
                param.rightMargin = IUtil.dip2px(getContext(), 5);
                picV.setLayoutParams(param);//设置LinearLayout的宽高
                picV.loadView(bean.getPhotoAlba().get(i).getPicUrl(), R.color.image_def);
                pivView.addView(picV);
            }
        } else {
            for (int i = 0; i < nPicCount; i++) {
                final FrescoImageView picV = new FrescoImageView(getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(IUtil.dip2px(getContext(), 45), IUtil.dip2px(getContext(), 45));
                param.rightMargin = IUtil.dip2px(getContext(), 5);
                picV.setLayoutParams(param);//设置LinearLayout的宽高
                picV.loadView(bean.getPhotoAlba().get(i).getPicUrl(), R.color.image_def);
                pivView.addView(picV);
            }
        }
        // Cleared first so that repeated bindView calls don't stack tags.
        topicFlowLayoutV.removeAllViews();
        //标签
        if (bean.getTags() != null && bean.getTags().size() > 0) {
            for (int i = 0; i < bean.getTags().size(); i++) {
                final TextView topicTitleV;
                topicTitleV = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tags_textview, null);
                topicTitleV.setText(bean.getTags().get(i).getName());
                topicFlowLayoutV.addView(topicTitleV);
                // The cast needs the tag layout's background to be a GradientDrawable; its 2 px
                // stroke and the text both take the tag's colour string, parsed by
                // Color.parseColor.
                GradientDrawable yourDrawable = (GradientDrawable) topicTitleV.getBackground();
                if (!TextUtils.isEmpty(bean.getTags().get(i).getColor())) {
                    yourDrawable.setStroke(2, Color.parseColor(bean.getTags().get(i).getColor()));
                    topicTitleV.setTextColor(Color.parseColor(bean.getTags().get(i).getColor()));
                } else {
                    // Tags without a colour use the first border drawable; tagTextColors is null
                    // unless assigned, and the check then skips the text colour.
                    topicTitleV.setBackgroundResource(tagBorders[0]);
                    if (tagTextColors != null) {
                        topicTitleV.setTextColor(tagTextColors[0]);
                    }
                }
            }
        }
        // Section visibility follows getBusinessCardCount, while the cards drawn come from
        // getBusinessCards, capped at three like the labels.
        if (bean.getBusinessCardCount() == 0) {
            youhuiView.setVisibility(View.GONE);
            youhuiCardView.setVisibility(View.GONE);
        } else {
            youhuiView.setVisibility(View.VISIBLE);
            youhuiCardView.setVisibility(View.VISIBLE);
            youhuiCardView.removeAllViews();
            //优惠券
            int conpicuponCardLength;
            if (bean.getBusinessCards().size() > 3) {
                conpicuponCardLength = 3;
            } else {
                conpicuponCardLength = bean.getBusinessCards().size();
            }
            for (int i = 0; i < conpicuponCardLength; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.coupon_layout, null);
                youhuiCardView.addView(view);
                LinearLayout convertWrap = (LinearLayout) view.findViewById(R.id.coupon_layout);
                // Captures the index for the listener, which reads the card's link from bean again
                // at click time.
                final int finalI = i;
                convertWrap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UrlScheme.toUrl(getContext(), bean.getBusinessCards().get(finalI).getLink());
                    }
                });
                FrescoImageView picV = (FrescoImageView) view.findViewById(R.id.youhui_pic);
                picV.loadView(bean.getBusinessCards().get(i).getBusinessIcon(), R.color.image_def);
                TextView title = (TextView) view.findViewById(R.id.youhui_title);
                title.setText(bean.getBusinessCards().get(i).getName());
                //内容
                TextView connect = (TextView) view.findViewById(R.id.youhui_content);
                connect.setText(bean.getBusinessCards().get(i).getDes());
                //剩余份数
                TextView number = (TextView) view.findViewById(R.id.surplus_number);
                number.setText("剩余" + bean.getBusinessCards().get(i).getNumber() + "份");
            }
        }
        //关注
        bindView(bean.getRelationStatus());
        bean.getBusinessCircleNumber();
        // The circle entry appears only for a non-zero circle count; onClick uses the same count
        // to choose between one circle and a list.
        shopCircle.setVisibility(bean.getBusinessCircleNumber() == 0 ? View.GONE : (bean.getBusinessCircleNumber() == 0 ? View.GONE : View.VISIBLE));
        // The WebView and its background appear only for non-empty content, which is loaded
        // against a fixed base URL so that relative links resolve against it.
        bottomWebView.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        bgView.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getContent())) {
            bottomWebView.loadDataWithBaseURL("https://app.portal.example/", bean.getContent(), "text/html", "utf-8", null);
        }


    }

    /**
     * 判断字符串是否全为数字
     */
    public boolean isNumeric(String number) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(number);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }


    //在线点餐
    @OnClick({2131493473, 2131493458})
    public void orderClick() {
        if (shopInfoBean != null) {
            UrlScheme.toUrl(getContext(), shopInfoBean.getLink());
        }

    }

    //广告点击跳转
    @OnClick(R.id.pic)
    public void clickPic() {
        // Reads the cover link through getData, so it relies on bindView having set the bean.
        UrlScheme.toUrl(getContext(), getData().getCoverPicLink());
    }

    /**
     * Non-null once this merchant has a stored like, either found by bindView or saved by
     * lickClick; a further tap then does nothing.
     */
    UserRecordClickDbBean userRecordClickDbBean;
    DhDB db;

    //点赞
    @OnClick(R.id.like_pic)
    public void lickClick() {
        boolean isNumberID = isNumeric(getData().getClick());
        if (userRecordClickDbBean == null) {
            userRecordClickDbBean = new UserRecordClickDbBean();
            userRecordClickDbBean.userId = Integer.parseInt(getData().getMerchantId());
            db.save(userRecordClickDbBean);
            likePic.setBackgroundResource(R.drawable.merchant_home_like);
            String i = isNumberID ? (Integer.parseInt(getData().getClick()) + 1) + "喜欢" : getData().getClick() + "喜欢";
            clickCount.setText(i);
        }
    }

    //更多优惠
    @OnClick(R.id.youhui_layout)
    public void YouhuiClick() {
        // Opens the coupon list filtered by this merchant's id.
        UrlSchemeProxy.allCoupon(getContext()).userId(getData().getMerchantId()).go();
    }


    @OnClick({R.id.shop_circle,R.id.guanzhu_layout, R.id.consultation, R.id.photo_layout, R.id.phone_layout, R.id.address_layout,})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.shop_circle:
                //商家圈
                if(getData().getBusinessCircleNumber()==1){
                    UrlSchemeProxy.businessCircle(context).fid(getData().getFid()).circleId(getData().getCircleId()).go();
                }else {
                    UrlSchemeProxy.business_circle(context).userId(getData().getMerchantId()).go();
                }


                break;
            case R.id.guanzhu_layout:
                //关注
                guanzhu();
                break;
            case R.id.consultation:
                //咨询弹窗
                ShopPopuView shopPopuView = new ShopPopuView(getContext(), getData());
                // The popup is anchored on bottomView and centred on screen.
                shopPopuView.showAtLocation(bottomView, Gravity.CENTER, 0, 0);//居中显示
                break;
            case R.id.photo_layout:
                //相册
                UrlSchemeProxy.photoActivity(getContext()).title(getData().getTitle()).userId(getData().getMerchantId()).go();
                break;
            case R.id.phone_layout:
                //电话
                call();
                break;
            case R.id.address_layout:
                //地址
                if (getData().getShopAddressCount() == 1) {
                    //进入地图
                    final Intent intent = new Intent(context, ChatMapActivity.class);
                    intent.putExtra("latitude", getData().getShopAddresses().get(0).getLat());
                    intent.putExtra("longitude", getData().getShopAddresses().get(0).getLng());
                    intent.putExtra("title", getData().getShopAddresses().get(0).getTitle());
                    intent.putExtra("des", getData().getShopAddresses().get(0).getPlaceDes());
                    intent.putExtra("isWatching", true);
                    context.startActivity(intent);
                } else {
                    //进入店铺
                    UrlSchemeProxy.storeActivity(context).userId(getData().getMerchantId()).go();
                }
                break;
        }
    }

    /**
     * 电话
     */
    public void call() {
        // The dialog reports its confirm button as which == -1, and only then does ACTION_DIAL
        // open the dialer with the number filled in; the user still places the call.
        IocContainer.getShare().get(IDialog.class).showDialog(getContext(), "", "是否要拨打电话" + getData().getPhone(), "取消", "确定", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == -1) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + getData().getPhone());
                    intent.setData(data);
                    getContext().startActivity(intent);
                }

            }
        });
    }

    /**
     * 关注
     **/
    public void guanzhu() {
        //判断是否登录
        UserApi.afterLogin(activity, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                //判断是否关注过 关注，未关注
                isNoAttention = (-1 == getData().getRelationStatus());
                if (isNoAttention) {
                    // A mark of -1 flags a follow, so no remove_his parameter is sent.
                    attentionToNet("https://app.portal.example/mag/user/v1/UserRelation/fansAdd",
                            false, -1);
                } else {
                    IocContainer.getShare().get(IDialog.class).showDialog(context, "", "是否要取消关注？", "否", "是", new DialogCallBack() {
                        @Override
                        public void onClick(int which) {
                            if (which == -1) {
                                // Unfollow passes 0, which is also sent as the remove_his value.
                                attentionToNet("https://app.portal.example/mag/user/v1/UserRelation/removeRelation",
                                        true, 0);
                            }
                        }
                    });

                }
            }
        });

    }

    /**
     * @param netUrl          关注、不关注网络请求url
     * @param isRemoveConcer  是否不关注
     * @param isAttentionMark -1 表示关注请求，取消关注时作为 remove_his 参数
     */
    public void attentionToNet(String netUrl, final boolean isRemoveConcer, final int isAttentionMark) {
        Net net = Net.url(netUrl);
        if (isRemoveConcer) {
            net.param("remove_his", isAttentionMark);
        }
        net.param("user_id", getData().getMerchantId());
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result r) {
                if (r.success()) {
                    if (isAttentionMark == -1) {
                        bindView(0);
                        getData().setRelationStatus(0);
                    } else {
                        bindView(-1);
                        getData().setRelationStatus(-1);
                    }
                }
            }
        });
    }

    /**
     * -1 shows 关注 with the follow icon; any other value shows 已关注.
     */
    private void bindView(int relationStatus) {
        isNoAttention = (-1 == relationStatus);
        attentionTextV.setText(isNoAttention ? "关注" : "已关注");
        attentionImg.setImageResource(isNoAttention ? R.drawable.merchant_ciecle_icon_guanzhu3x : R.drawable.merchant_ciecle_icon_yiguanzhu3x);
    }

    /**
     * Only index 0 is read, as the fallback border for tags without a colour.
     */
    int tagBorders[] = new int[]{R.drawable.btn_round_pink_border,
            R.drawable.bg_round_green_border,
            R.drawable.btn_round_cyan_border,
            R.drawable.btn_round_purple_border};

    int[] tagTextColors;

    /**
     * Called from the constructor, before the script bridge is added and before bindView loads any
     * content.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {/*****************************WebView设置*****************************/
        MagWebViewClient webViewClientFour = new MagWebViewClient();
        bottomWebView.setWebViewClient(webViewClientFour);
        //网页是否在加载实现懒加载效果
        if (Build.VERSION.SDK_INT >= 19) {
            bottomWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            bottomWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        //设置定位的权限为true
        final WebChromeClient dhWebChromeClient = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                Ioc.get(IDialog.class).showDialog(context, "提示", origin + " 请求获取您的位置,是否允许？", "拒绝", "允许", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        callback.invoke(origin, what == -1, false);
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        };
        bottomWebView.setWebChromeClient(dhWebChromeClient);
        //屏蔽长按
        bottomWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        WebSettings webSettings = bottomWebView.getSettings();
        //使能引入本地js插件 (低版本)
        try {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        } catch (Exception ex) {
        }
        //允许https页面加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //适配安卓5.0
            // Compatibility mode lets HTTPS pages load some HTTP content, such as images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        //设置支持数据库
        webSettings.setDatabaseEnabled(true);
        //缓存可用最大值
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = FileUtil.getCacheDir().getPath();
        //设置appCache缓存路径
        webSettings.setAppCachePath(appCacheDir);
        //启用appCache
        webSettings.setAppCacheEnabled(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 是否开启定位
        webSettings.setGeolocationEnabled(true);
        //定位本地路径
        String path = FileUtil.getCacheDir().getPath();
        webSettings.setDatabasePath(path);
        webSettings.setGeolocationDatabasePath(path);
    }

    /**
     * Stays false until the first onPageFinished; until then shouldOverrideUrlLoading lets the
     * WebView load pages itself.
     */
    private boolean loadFinished = false;

    public class MagWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            boolean reload = false;
            if (loadFinished) {
                UrlScheme.toUrl(getContext(), url);
                reload = true;

            }
            return reload;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            //网页加载完成显示图片
            if (!bottomWebView.getSettings().getLoadsImagesAutomatically()) {
                bottomWebView.getSettings().setLoadsImagesAutomatically(true);
            }
            loadFinished = true;
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
            //https证书有问题时询问用户是否继续
            Ioc.get(IDialog.class).showDialog(context, "提示", "该网站https证书存在问题,是否继续？", "停止", "继续", new DialogCallBack() {
                @Override
                public void onClick(int which) {
                    if (which == -1) {
                        handler.proceed();
                    } else {
                        handler.cancel();
                    }
                }
            });
        }
    }
}
