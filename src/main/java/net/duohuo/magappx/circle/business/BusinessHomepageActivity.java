/*
 * Shows a merchant's home page for the user id passed in as an extra, using one request to the
 * business home page API. init parses the response into beans and fills the cover, like count,
 * photo strip, tags, up to three coupons, follow state and an HTML body shown in the bottom
 * WebView. Every click handler returns early while beans is still null, so nothing acts before
 * that first load succeeds. Following and unfollowing call the network and then update both the
 * follow views and the relation status stored in beans. The like state is kept only in local
 * shared preferences, keyed by user id.
 */
package net.duohuo.magappx.circle.business;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.activity.ChatMapActivity;
import net.duohuo.magappx.circle.business.model.BusinessHomeBean;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.view.FlowLayout;
import net.duohuo.magappx.common.web.WebObj;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * 商家主页
 */
@SchemeName("userBussinessHome")
public class BusinessHomepageActivity extends MagBaseActivity {

    @BindView(R.id.layout)
    ViewGroup layoutV;

    @BindView(R.id.leav)
    FrescoImageView leavPic;

    /**
     * Shows the server's click count, plus one when this device has liked the merchant.
     */
    @BindView(R.id.click_count)
    TextView clickCount;//喜欢数

    @BindView(R.id.like_pic)
    ImageView likePic;//喜欢的图标

    @BindView(R.id.attention_img)
    ImageView attentionImg;//关注的图标

    @BindView(R.id.attention_text)
    TextView attentionTextV;//关注的文字

    @BindView(R.id.shop_time)
    TextView shopTime;//店铺时间

    /**
     * Rebuilt on each load with one 41dp thumbnail per photo that fits on a single row.
     */
    @BindView(R.id.pic_view)
    LinearLayout pivView;//照片布局

    @BindView(R.id.topic_flow_layout)
    FlowLayout topicFlowLayoutV;//标签布局

    @BindView(R.id.phone)
    TextView phoneTextView;//电话号码

    @BindView(net.duohuo.core.R.id.title)
    TextView titleText;//地址

    @BindView(R.id.content)
    TextView contentV;//地址详情

    @BindView(R.id.shop_count)
    TextView shopCount;

    /**
     * Hidden when the response reports zero business circle members.
     */
    @BindView(R.id.shop_circle)
    View shopCircle;

    /**
     * Receives one inflated coupon row for each of up to three coupons.
     */
    @BindView(R.id.youhui_card)
    LinearLayout youhuiCardView;//优惠券

    @Inject
    UserPreference preference;

    @BindView(R.id.youhui_layout)
    LinearLayout youhuiView;

    /**
     * Renders the merchant's HTML content; its settings and clients are set in initWebView.
     */
    @BindView(com.umeng.R.id.webView)
    WebView bottomWebView;

    @BindView(R.id.bottom_view)
    View bottomView;

    /**
     * Cover image, resized in onCreate to the full display width at a 16:9 ratio.
     */
    @BindView(R.id.pic)
    FrescoImageView picV;

    @BindView(R.id.store_name)
    TextView storeName;//商家名字

    /**
     * Id of the merchant user, sent with the home page request and passed to the circle, album and
     * store pages; defaults to an empty string.
     */
    @Extra(def = "")
    String userId;

    /**
     * Both point at the "datas" preferences, where a non-empty "isLick" + userId entry marks the
     * merchant as liked.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    /**
     * Null until the first successful load; later used by clicks, coupons and the follow state.
     */
    BusinessHomeBean beans = null;

    /**
     * Becomes true once the WebView finishes its first page, which changes how link clicks are
     * handled.
     */
    boolean loadFinished = false;
    boolean isClick = false;
    /**
     * True when the relation status is -1, meaning the user does not follow the merchant.
     */
    private boolean isNoAttention;//是否不是关注状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_homepage_layout);
        setTitle("商家主页");
        // For a 1080px wide display the cover becomes 1080 by 607, since 1080 * 9 / 16 = 607.5 and
        // integer division truncates.
        int width=IUtil.getDisplayWidth();

        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) picV.getLayoutParams();
        params.width = width;
        params.height = width * 9/16;
        picV.setWidthAndHeight(width,width * 9/16);
        picV.setLayoutParams(params);

        // MODE_MULTI_PROCESS lets other processes of the app see this like state.
        sharedPreferences = getSharedPreferences("datas", MODE_MULTI_PROCESS);
        editor = sharedPreferences.edit();
        editor.commit();

        init();
        initWebView();
        // Exposes a WebObj to page scripts under the name MagAndroidClient.
        bottomWebView.addJavascriptInterface(new WebObj(this), "MagAndroidClient");

    }

    /**
     * Requests the merchant data for userId and, only on success, fills every section of the page;
     * a failed result leaves the views unchanged and beans null.
     */
    public void init() {

        Net request = Net.url(API.Business.businessHomePage);
        request.param("user_id", userId);

        request.get(new Task<Result>() {
            @Override
            public void onResult(Result data) {
                if (data.success()) {
                    // The data object is turned back into JSON text and then mapped onto
                    // BusinessHomeBean by field name.
                    BusinessHomeBean bean = JSON.parseObject(data.getData().toJSONString(), BusinessHomeBean.class);
                    beans = bean;
                    picV.loadView(bean.getCoverPic(), R.color.image_def);
                    storeName.setText(bean.getTitle());
                    shopTime.setText(bean.getDes());
                    FrescoResizeUtil.loadPic(leavPic,bean.getGroupIcon());
                    // An empty stored value means not liked: the raw click count is shown with the
                    // unliked icon.
                    if (TextUtils.isEmpty(sharedPreferences.getString("isLick" + userId, ""))) {
                        clickCount.setText(bean.getClick() + "喜欢");
                        likePic.setBackgroundResource(R.drawable.merchant_home_like_n);
                    } else {
                        editor.commit();
                        // NumberUtils.toInt gives 0 for text that is not a number, so "12" shows
                        // as 13 and unparsable text shows as 1.
                        clickCount.setText(NumberUtils.toInt(bean.getClick()) + 1 + "喜欢");
                        likePic.setBackgroundResource(R.drawable.merchant_home_like);
                    }

                    phoneTextView.setText(bean.getPhone());
                    // Reads the first shop address, so the response is expected to carry at least
                    // one.
                    titleText.setText(bean.getShopAddresses().get(0).getTitle());
                    contentV.setText(bean.getShopAddresses().get(0).getPlaceDes());
                    shopCount.setText(bean.getShopAddressCount() + "家门店");
                    // The store count label only appears when the merchant has more than one
                    // address.
                    shopCount.setVisibility(bean.getShopAddressCount() == 1?View.GONE:View.VISIBLE);
                    // 一行能放下的照片数
                    int count = (IUtil.getDisplayWidth() - IUtil.dip2px(BusinessHomepageActivity.this, 70))
                            / IUtil.dip2px(BusinessHomepageActivity.this, 46);

                    int photoCount = bean.getPhotoAlba().size();//照片数量

                    pivView.removeAllViews();

                    // Shows min(photoCount, count) photos. Example: on a 1080px display at density
                    // 3, (1080 - 210) / 138 = 6, so eight photos show six and four show all four.
                    if (photoCount < count) {
                        for (int i = 0; i < photoCount; i++) {

                            // A new local view that shadows the cover field picV; the cover itself
                            // is not touched here.
                            FrescoImageView picV = new FrescoImageView(BusinessHomepageActivity.this);

                            // Each thumbnail is 41dp wide plus a 5dp right margin, which gives the
                            // 46dp per slot used to compute count.
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(IUtil.dip2px(BusinessHomepageActivity.this, 41), IUtil.dip2px(BusinessHomepageActivity.this, 41));
                            param.rightMargin = IUtil.dip2px(BusinessHomepageActivity.this, 5);
                            picV.setLayoutParams(param);

                            picV.loadView(bean.getPhotoAlba().get(i).getPicUrl(), R.color.image_def);

                            pivView.addView(picV);
                        }

                    } else {

                        for (int i = 0; i < count; i++) {
                            FrescoImageView picV = new FrescoImageView(BusinessHomepageActivity.this);

                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(IUtil.dip2px(BusinessHomepageActivity.this, 41), IUtil.dip2px(BusinessHomepageActivity.this, 41));
                            param.rightMargin = IUtil.dip2px(BusinessHomepageActivity.this, 5);
                            picV.setLayoutParams(param);

                            picV.loadView(bean.getPhotoAlba().get(i).getPicUrl(), R.color.image_def);

                            pivView.addView(picV);
                        }

                    }

                    // Cleared first so that reloading does not stack the tags twice.
                    topicFlowLayoutV.removeAllViews();

                    // A null or empty tag list leaves the flow layout empty.
                    if (bean.getTags() != null) {
                        if (bean.getTags().size() > 0) {
                            for (int i = 0; i < bean.getTags().size(); i++) {

                                TextView topicTitleV = (TextView) LayoutInflater.from(BusinessHomepageActivity.this).inflate(R.layout.tags_textview, null);
                                topicTitleV.setText(bean.getTags().get(i).getName());
                                topicFlowLayoutV.addView(topicTitleV);
                            }
                        }
                    }


                    // The coupon card count decides visibility; the rows themselves come from the
                    // business cards list.
                    if (bean.getBusinessCardCount() == 0) {
                        youhuiView.setVisibility(View.GONE);
                        youhuiCardView.setVisibility(View.GONE);
                    } else {
                        youhuiView.setVisibility(View.VISIBLE);
                        youhuiCardView.setVisibility(View.VISIBLE);

                        int bsssess = 0;
                        // At most three coupons are shown; a list of five gives 3 and a list of
                        // two gives 2.
                        if (bean.getBusinessCards().size() > 3) {
                            bsssess = 3;
                        } else {
                            bsssess = bean.getBusinessCards().size();
                        }


                        for (int i = 0; i < bsssess; i++) {

                            View view = LayoutInflater.from(BusinessHomepageActivity.this).inflate(R.layout.coupon_layout, null);
                            youhuiCardView.addView(view);

                            LinearLayout couponView = (LinearLayout) view.findViewById(R.id.coupon_layout);
                            // Copies the loop index into a final local so the click listener can
                            // use it later.
                            final int finalI = i;
                            couponView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UrlScheme.toUrl(BusinessHomepageActivity.this, bean.getBusinessCards().get(finalI).getLink());
                                }
                            });

                            FrescoImageView pic = (FrescoImageView) view.findViewById(R.id.youhui_pic);
                            pic.loadView(beans.getBusinessCards().get(i).getBusinessIcon(), R.color.image_def);

                            TextView title = (TextView) view.findViewById(R.id.youhui_title);
                            title.setText(beans.getBusinessCards().get(i).getName());

                            TextView connect = (TextView) view.findViewById(R.id.youhui_content);
                            connect.setText(beans.getBusinessCards().get(i).getDes());

                            TextView number = (TextView) view.findViewById(R.id.surplus_number);
                            number.setText("剩余" + beans.getBusinessCards().get(i).getNumber() + "份");

                        }
                    }
                    int businessCircleThread = bean.getBusinessCircleNumber();

                    // Both sides test the same value, so the circle entry shows for any count
                    // other than 0.
                    shopCircle.setVisibility(bean.getBusinessCircleNumber() == 0 || bean.getBusinessCircleNumber() == 0?View.GONE:View.VISIBLE);
                    // Sets the follow label and icon from the relation status the server sent.
                    bindView(beans.getRelationStatus());
                    // Loads the HTML with a base URL so relative links and resources resolve
                    // against it; links that are clicked later go through MagWebViewClient.
                    bottomWebView.loadDataWithBaseURL("https://app.example/", bean.getContent(), "text/html", "utf-8", null);
                }
            }
        });

    }

    @OnClick(R.id.pic)
    public void clickPic() {
        if (beans == null) return;
        // Opens the cover link through the app's URL scheme router.
        UrlScheme.toUrl(this, beans.getCoverPicLink());
    }


    /**
     * Marks the merchant as liked on this device only; it has no network call and no unlike path.
     */
    @OnClick(R.id.like_layout)
    public void lickClick() {
        if (beans == null) return;
        // Acts only when no like is stored yet, so repeat taps do not raise the shown count again.
        if (TextUtils.isEmpty(sharedPreferences.getString("isLick" + userId, ""))) {
            likePic.setBackgroundResource(R.drawable.merchant_home_like);
            editor.putString("isLick" + userId, "lick");
            editor.commit();
            clickCount.setText(NumberUtils.toInt(beans.getClick()) + 1 + "喜欢");
        }
    }

    @OnClick(R.id.youhui_all)
    public void YouhuiClick() {
        if (beans == null) return;
        // Opens the full coupon list for the merchant's circle id.
        UrlSchemeProxy.allCoupon(this).circleId(beans.getCircleId()).go();
    }

    /**
     * One handler covers six views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.shop_circle, R.id.guanzhu_layout,R.id.consultation, R.id.photo_layout, R.id.phone_layout, R.id.address_layout})
    public void onClick(View v) {
        if (beans == null) return;
        switch (v.getId()) {
            //联合商家
            case R.id.shop_circle:
                    UrlSchemeProxy.business_circle(this).userId(userId).go();
                break;
            //关注、取消关注
            case R.id.guanzhu_layout:
                guanzhu();
                break;

            //我要咨询
            case R.id.consultation:
                // Shows the consultation popup in the centre, anchored to the bottom view.
                ShopPopuView shopPopuView = new ShopPopuView(this, beans);//点击弹出popupWindow
                shopPopuView.showAtLocation(bottomView, Gravity.CENTER, 0, 0);
                break;

            //相册
            case R.id.photo_layout:
                UrlSchemeProxy.photoActivity(this).title(beans.getTitle()).userId(userId).go();
                break;

            //打电话
            case R.id.phone_layout:
                call();
                break;

            //查看地址
            case R.id.address_layout:
                // A single store opens the map directly at its coordinates; several stores open
                // the store list page instead.
                if (beans.getShopAddressCount() == 1) {
                    Intent intent = new Intent(this, ChatMapActivity.class);
                    intent.putExtra("latitude", beans.getShopAddresses().get(0).getLat());
                    intent.putExtra("longitude", beans.getShopAddresses().get(0).getLng());
                    intent.putExtra("title", beans.getShopAddresses().get(0).getTitle());
                    intent.putExtra("des", beans.getShopAddresses().get(0).getPlaceDes());
                    intent.putExtra("isWatching", true);
                    startActivity(intent);
                } else {
                    UrlSchemeProxy.storeActivity(this).userId(userId).go();
                }

                break;
        }
    }

    //点击打电话dialog
    public void call() {
         // Asks for confirmation and puts the merchant's phone number in the message.
         IocContainer.getShare().get(IDialog.class).showDialog(getActivity(), "", "是否要拨打电话" + beans.getPhone(), "取消", "确定", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                // Only a callback value of -1 opens the dialer; any other choice does nothing.
                if (what == -1) {
                    Intent it = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + beans.getPhone());
                    it.setData(data);
                    startActivity(it);
                    // The activity closes right after it hands the number to the dialer.
                    finish();
                }

            }
        });
    }

    //点击关注按钮
    public void guanzhu() {
        // The follow logic runs only after the user is logged in, through UserApi.afterLogin.
        UserApi.afterLogin(this, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // Reads the status stored in beans, which attentionToNet updates after each
                // successful change, so the next tap toggles correctly.
                isNoAttention = -1 == beans.getRelationStatus();//判断是否关注
                if (isNoAttention) {
                    // Following needs no confirmation; mark -1 tells attentionToNet this is a
                    // follow.
                    attentionToNet("https://app.example/mag/user/v1/UserRelation/fansAdd", false, -1);

                } else {
                    IocContainer.getShare().get(IDialog.class).showDialog(getActivity(), "", "是否要取消关注？", "否", "是", new DialogCallBack() {
                        @Override
                        public void onClick(int what) {
                            if (what == -1) {
                                // Unfollowing is confirmed first, and is sent with the remove flag
                                // and mark 0.
                                attentionToNet("https://app.example/mag/user/v1/UserRelation/removeRelation", true, 0);
                            }
                        }
                    });
                }
            }


        });
    }

    /**
     * Sends a follow or unfollow request for userId. isRemove adds the remove_his parameter with
     * the mark value. mark chooses the state applied on success: -1 (follow) sets the status to 0,
     * and anything else sets it to -1. A failed request changes nothing.
     */
    public void attentionToNet(String urlString, final boolean isRemove, final int mark) {

        Net request = Net.url(urlString);
        if (isRemove) {
            request.param("remove_his", mark);
        }
        request.param("user_id", userId);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result data) {
                if (data.success()) {
                    if (mark == -1) {
                        bindView(0);
                        beans.setRelationStatus(0);
                    } else {
                        bindView(-1);
                        beans.setRelationStatus(-1);
                    }
                }
            }

        });
    }

    /**
     * 绑定界面
     *
     * @param i 关注状态，-1 为未关注
     */
    private void bindView(int i) {
        // Any status other than -1 is shown as followed.
        isNoAttention = -1 == i;
        attentionTextV.setText(isNoAttention ? "关注" : "已关注");
        attentionImg.setImageResource(isNoAttention ? R.drawable.merchant_ciecle_icon_guanzhu3x : R.drawable.merchant_ciecle_icon_yiguanzhu3x);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // The custom client routes clicked links and turns image loading back on when a page
        // finishes.
        MagWebViewClient client = new MagWebViewClient();
        bottomWebView.setWebViewClient(client);

        //(4.4)及以上 设置webview自动加载图片
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bottomWebView.getSettings().setLoadsImagesAutomatically(true);
        }else {
            // Below KitKat, images start switched off and onPageFinished switches them on, so the
            // text is laid out first.
            bottomWebView.getSettings().setLoadsImagesAutomatically(false);
        }

        WebChromeClient chromeclient = new WebChromeClient(){

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                IocContainer.getShare().get(IDialog.class).showDialog(getActivity(), "", "是否允许获取位置信息？", "否", "是", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        // Grants the page's origin location access only on the -1 choice, and with
                        // retain false the answer is not remembered.
                        callback.invoke(origin, what == -1, false);
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        };

        bottomWebView.setWebChromeClient(chromeclient);

        WebSettings webSettings = bottomWebView.getSettings();

        // Any exception from setPluginState is swallowed so that the rest of the setup still runs.
        try {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        } catch (Exception e) {

        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);


        // The same cache directory holds the database, app cache and geolocation data.
        String dir = FileUtil.getCacheDir().getPath();
        webSettings.setDatabasePath(dir);

        // 1024 * 1024 * 8 = 8,388,608 bytes, that is 8 MB.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);//设置最大缓存
        String appCacheDir = FileUtil.getCacheDir().getPath();
        webSettings.setAppCachePath(appCacheDir);

        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);

        //设置可用地理位置信息
        webSettings.setGeolocationEnabled(true);
        //设置地理位置数据库路径
        webSettings.setGeolocationDatabasePath(dir);

        // Gives the WebView focus so that it can receive input.
        bottomWebView.requestFocus();
    }

    /**
     * Keeps the first content load inside the WebView and sends later navigation to the app's
     * router.
     */
    public class MagWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Before the first page has finished, URLs load in the WebView itself; after that,
            // each clicked URL goes to UrlScheme and the WebView loads nothing.
            if (loadFinished) {
                UrlScheme.toUrl(BusinessHomepageActivity.this, url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            //加载照片
            if (!bottomWebView.getSettings().getLoadsImagesAutomatically()) {
                // Switches images back on if initWebView turned them off on older systems.
                bottomWebView.getSettings().setLoadsImagesAutomatically(true);
            }

            // From now on shouldOverrideUrlLoading takes over every navigation.
            loadFinished = true;
        }

        /**
         * Left empty, so nothing happens when a page starts loading.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * The legacy error callback is overridden with an empty body, so these errors get no
         * handling here.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

    }
}
