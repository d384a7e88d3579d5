/*
 * Builds a merchant home page: the constructor sets up the outer frame and the bottom follow bar,
 * then bindView fills a list with four header views (shop info, a two-tab bar, a WebView showing
 * the merchant's HTML details, and a notice for an empty or private list) over one of two
 * adapters. Choosing a tab posts a message to the handler. The handler either swaps in the
 * activity-list adapter, swaps back to an inert details adapter, or shows the privacy notice when
 * isHomeShow is false. The follow button checks login and then calls attentionToNet, which updates
 * both the bean's relation status and the button. bindView must run before any tab change or
 * scroll, since tabs, webView and both adapters are created there.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.BuildConfig;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.business.ShopPopuView;
import net.duohuo.magappx.circle.business.model.BusinessHomeBean;
import net.duohuo.magappx.circle.business.model.BusinessShopInfoBean;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.web.WebObj;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.dataview.FriendDynamicDataView;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

public class BusinessHomePageDataView extends DataView<BusinessHomeBean> implements ShowListHeadTab.OnTabChangeListener, AbsListView.OnScrollListener {
    @BindView(R.id.shop_circle)
    View shopCircleV;
    @BindView(R.id.listview)
    MagListView listView;
    @BindView(R.id.pic_error_view)
    ViewGroup errorView;
    @BindView(R.id.bottom_view)
    View bottomView;
    @BindView(R.id.attention_img)
    ImageView attentionImg;
    @BindView(R.id.attention_text)
    TextView attentionTextV;
    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;
    DataPageAdapter adapter;
    private DataPageAdapter pageAdapter;
    BusinessHomePageListDataView businessHomePageListDataView;
    ShowListHeadTab tabs;
    View paddingView;
    WebView webView;
    /**
     * Set by the activity-list load callback: true when page 1 came back empty or any page failed.
     * When true, the empty notice is shown instead of the list.
     */
    boolean isEmptyShow = false;
    ImageView listEmptyImage;
    TextView listEmptyText;
    ViewGroup emptyView;
    View listEmptyView;
    /**
     * Becomes true after the first page finishes loading and is never reset. Until then
     * MagWebViewClient lets the WebView load URLs itself.
     */
    boolean loadFinished = false;
    /**
     * Runs tab switches on the main thread. msg.what is the tab index: 1 is the activity tab, and
     * any other value is the details tab.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Visitors get the activity list only when isHomeShow is true. Otherwise the list
                // is cleared and privacyDes is shown in the notice header.
                if (isHomeShow) {
                    listView.setAdapter(pageAdapter);
                    pageAdapter.refresh();
//                    添加加载成功加载成功回调
                    pageAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
                        @Override
                        public void onLoadSuccess(Task task, int page) {
                            // A failure on any page marks the list empty. A success only
                            // re-evaluates on page 1, so later pages keep the page-1 decision.
                            // Either way the web details and padding are hidden.
                            if (task.getResult().success()) {
                                if (page == 1) {
                                    if (task.getResult().getList() == null || task.getResult().getList().size() == 0) {
                                        isEmptyShow = true;
                                    } else {
                                        isEmptyShow = false;
                                    }
                                }
                            } else {
                                isEmptyShow = true;
                            }
//                            添加完成加载成功加载成功回调之后再根据结果显示提示页面
                            if (isEmptyShow) {
//                               列表为空或加载失败时显示"还没有商家动态哦~"
                                showListEmptyView(false);
                            } else {
                                hideListEmptyView();
                            }
                            webView.setVisibility(View.GONE);
                            paddingView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // Clears any loaded rows so no activity items show under the privacy notice.
                    pageAdapter.clear();
//                    显示私密空间列表提示页面
                    showListEmptyView(true);
                    webView.setVisibility(View.GONE);
                    paddingView.setVisibility(View.GONE);
                }

            } else {
                // Details tab: the inert adapter has no rows, so only the headers show, with the
                // WebView and its padding visible again.
                listView.setAdapter(adapter);
                webView.setVisibility(View.VISIBLE);
                paddingView.setVisibility(View.VISIBLE);
                hideListEmptyView();
            }
            // Scrolls so that adapter position 3, counting header views, sits at the top after
            // every switch.
            listView.setSelection(3);
        }
    };
    private boolean isNoAttention;
    MagBaseActivity activity;
    BusinessShopInfoBean shopInfoBean;
    String userId;
    /**
     * When false, the activity tab shows privacyDes instead of the list.
     */
    boolean isHomeShow;
    String privacyDes;


    public BusinessHomePageDataView(Context context, String openBusinessHome, BusinessShopInfoBean shopInfoBean, String userId, boolean isHomeShow, String privacyDes) {
        super(context);
        View homeStatus = View.inflate(context, R.layout.business_home_page_layout, null);
        setView(homeStatus);
        // The context must be a MagBaseActivity, or this cast throws.
        activity = (MagBaseActivity) context;
        // A null flag counts as open. Any value other than "1" shows the error view and hides the
        // bottom bar.
        if (openBusinessHome == null|| "1".equals(openBusinessHome)) {
            display();
        } else {
            hide();
        }
        this.shopInfoBean = shopInfoBean;
        this.userId = userId;
        this.isHomeShow = isHomeShow;
        this.privacyDes = privacyDes;
        // The stored user id is turned into a string so it can be compared with userId. On the
        // owner's own page the bottom follow bar is hidden, overriding display(). For visitors the
        // list gets a 48 dp bottom margin so the bar does not cover its last rows.
        if ((Ioc.get(UserPreference.class).getUserId() + "").equals(userId)) {
            bottomView.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listView.getLayoutParams();
            lp.bottomMargin = IUtil.dip2px(context, 48);
            listView.setLayoutParams(lp);
        }
    }

    private void display() {
        errorView.setVisibility(View.GONE);
        bottomView.setVisibility(View.VISIBLE);
    }

    private void hide() {
        errorView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.GONE);
    }

    @Override
    public void bindView(BusinessHomeBean unRead) {
        // For visitors the shop-circle entry is hidden when the count is 0. On the owner's page
        // its layout visibility is left unchanged.
        if (!(Ioc.get(UserPreference.class).getUserId() + "").equals(userId)) {
            shopCircleV.setVisibility(unRead.getBusinessCircleNumber() == 0 ? View.GONE : View.VISIBLE);
        }
        bindView(unRead.getRelationStatus());
        // Headers are added in this order: shop info, tabs, web details, notice. onScroll compares
        // against the resulting header count.
        businessHomePageListDataView = new BusinessHomePageListDataView(context, shopInfoBean);
        listView.setBackgroundResource(R.color.white);
        // Adapter for the details tab: it has an empty URL, and its refresh and next only end the
        // list's pull-down and load-more indicators.
        adapter = new DataPageAdapter(activity, "") {
            @Override
            public void refresh() {
                listView.onTopBack(true, "刷新完成");
            }

            @Override
            public void next() {
                listView.onUpdateBottom(0f);
            }
        };
//        添加头部------------------------------------------------------------------------------------------------------------------------------
        listView.addHeaderView(businessHomePageListDataView.getRootView());
        businessHomePageListDataView.setData(unRead);
        tabs = new ShowListHeadTab(activity, "商家详情", "商家动态");
        tabs.setOnTabChangeListener(this);
        listView.addHeaderView(tabs.getRootView());
//        listview添加头部,解析webview加载需要的排版，使用自己的xml
        View webLayout = LayoutInflater.from(activity).inflate(R.layout.business_home_details, null);
        listView.addHeaderView(webLayout);
        webView = (WebView) webLayout.findViewById(R.id.webView);
        paddingView = webLayout.findViewById(R.id.padding_view);
        initWebView();
        // Pages loaded into the WebView can call WebObj methods through the JavaScript name
        // MagAndroidClient.
        webView.addJavascriptInterface(new WebObj(activity), "MagAndroidClient");
        if (!TextUtils.isEmpty(unRead.getContent())) {
            // The base URL lets relative links and resources in the HTML resolve against that
            // host. Empty content leaves the WebView blank.
            webView.loadDataWithBaseURL("https://app.sitehost.example/", unRead.getContent(), "text/html", "utf-8", null);
        }
        listEmptyView = LayoutInflater.from(activity).inflate(R.layout.include_list_empty, null);
        emptyView = (ViewGroup) listEmptyView.findViewById(R.id.listview_empty);
        listEmptyImage = (ImageView) listEmptyView.findViewById(R.id.list_empty_image);
        listEmptyText = (TextView) listEmptyView.findViewById(R.id.list_empty_text);
        // The notice is added as a header, not as the adapter's empty view, so it stays above
        // whichever adapter is attached.
        listView.addHeaderView(listEmptyView);
        hideListEmptyView();
        // Activity adapter for the activity tab, filtered by user_id and type 1. It is primed with
        // next() here, but the handler attaches it only when tab 1 is chosen.
        pageAdapter = new DataPageAdapter(activity, "https://app.sitehost.example/mag/user/v1/User/userActivityPage", FriendDynamicBean.class, FriendDynamicDataView.class);
        pageAdapter.param("user_id", userId);
        pageAdapter.param("type", 1);
        pageAdapter.next();
        pageAdapter.hideProgress();
//        默认显示商家详情
        listView.setAdapter(adapter);
        listView.setAutoLoad();
        // Scroll events drive the docking and restoring of the tabs in onScroll.
        listView.setOnScrollListener(this);
    }

    /**
     * isShow true is the privacy mode: 20 dp bottom padding, an 80 dp image, and privacyDes as the
     * text. false is the empty-list mode: 90 dp padding above and below, no image, and a fixed
     * message.
     */
    private void showListEmptyView(boolean isShow) {
        //            重设页面提示内容
        if (isShow) {
            emptyView.setPadding(0, 0, 0, IUtil.dip2px(activity, 20));
            int size = IUtil.dip2px(activity, 80);
            ViewGroup.LayoutParams lp = listEmptyImage.getLayoutParams();
            lp.width = size;
            lp.height = size;
            listEmptyImage.setLayoutParams(lp);
        } else {
            emptyView.setPadding(0, IUtil.dip2px(getContext(), 90), 0, IUtil.dip2px(getContext(), 90));
        }
        emptyView.setVisibility(View.VISIBLE);
        listEmptyImage.setImageResource(R.drawable.informpage_no_permission);
        listEmptyImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
        listEmptyText.setVisibility(View.VISIBLE);
        listEmptyText.setText(isShow ? privacyDes : "还没有商家动态哦~");
        listView.setBackgroundResource(R.color.grey_bg);
    }

    /**
     * Also zeroes the padding, so the hidden header leaves no gap above the list.
     */
    private void hideListEmptyView() {
        emptyView.setPadding(0, 0, 0, 0);
        emptyView.setVisibility(View.GONE);
        listEmptyImage.setVisibility(View.GONE);
        listEmptyText.setVisibility(View.GONE);
        listView.setBackgroundResource(R.color.grey_bg);
    }

    private void bindView(int relationStatus) {
        // A relation status of -1 means not followed. Any other value is shown as followed.
        isNoAttention = -1 == relationStatus;
        attentionTextV.setText(isNoAttention ? "关注" : "已关注");
        attentionImg.setImageResource(isNoAttention ? R.drawable.merchant_ciecle_icon_guanzhu3x : R.drawable.merchant_ciecle_icon_yiguanzhu3x);
    }

    public void guanzhu() {
        UserApi.afterLogin(activity, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // Re-reads the status from the bean after login, since attentionToNet may have
                // changed it. Unfollowing needs confirmation, and only the positive button sends
                // the request.
                isNoAttention = -1 == getData().getRelationStatus();
                if (isNoAttention) {
                    attentionToNet("https://app.sitehost.example/mag/user/v1/UserRelation/fansAdd", false, -1);
                } else {
                    IDialog iDialog = IocContainer.getShare().get(IDialog.class);
                    iDialog.showDialog(context, "", "是否要取消关注？", "否", "是", new DialogCallBack() {
                        @Override
                        public void onClick(int what) {
                            if (what == DialogInterface.BUTTON_POSITIVE) {
                                attentionToNet("https://app.sitehost.example/mag/user/v1/UserRelation/removeRelation", true, 0);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * mark selects the outcome and, for removals only, is sent as remove_his. On success, mark -1
     * (follow) sets status 0 and mark 0 (unfollow) sets -1, updating the bean and the button
     * together. A failed result changes nothing.
     */
    public void attentionToNet(String url, boolean isRemove, final int mark) {
        Net net = Net.url(url);
        if (isRemove) {
            net.param("remove_his", mark);
        }
        net.param("user_id", getData().getMerchantId());
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    if (mark == -1) {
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

    @OnClick({R.id.shop_circle, R.id.guanzhu_layout, R.id.consultation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_circle://商圈
                // Exactly one circle opens it directly by fid and circle id. Any other count opens
                // the merchant's circle list.
                if (getData().getBusinessCircleNumber() == 1) {
                    UrlSchemeProxy.businessCircle(context).fid(getData().getFid()).circleId(getData().getCircleId()).go();
                } else {
                    UrlSchemeProxy.business_circle(context).userId(getData().getMerchantId()).go();
                }
                break;
            case R.id.guanzhu_layout://关注
                guanzhu();
                break;
            case R.id.consultation://商户信息
                ShopPopuView popuView = new ShopPopuView(getContext(), getData());
                // The shop info popup is centred in the window that holds bottomView.
                popuView.showAtLocation(bottomView, Gravity.CENTER, 0, 0);
                break;
        }
    }


    @Override
    public void onTabChange(int position) {
        // The tab index becomes msg.what. 100 is an absolute uptime in milliseconds that has
        // already passed, so the message is handled on the main looper's next pass.
        handler.sendEmptyMessageAtTime(position, 100);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Docks the tabs into tabsLayout once they report being out of their parent, or once the
        // first visible row lies past every header; otherwise it restores them. Example with a
        // header count of 4: firstVisibleItem 4 gives 5 > 4 and docks, while 3 gives 4 > 4, which
        // is false.
        if (tabs.isOutParent() || firstVisibleItem + 1 > listView.getHeaderViewsCount()) {
            tabs.tabsAddTo(tabsLayout);
        } else {
            tabs.resetTabs();
        }
    }

    //    WebView----------------------------------------------
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        MagWebViewClient client = new MagWebViewClient();
        webView.setWebViewClient(client);
        // Below SDK 19, image loading starts off and onPageFinished turns it on, so images load
        // only after the page has finished.
        if (Build.VERSION.SDK_INT < 19) {
            webView.getSettings().setLoadsImagesAutomatically(false);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
        WebChromeClient chromeclient = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                Ioc.get(IDialog.class).showDialog(context, "提示", origin + " 请求获取您的位置,是否允许？", "拒绝", "允许", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        // what == -1 equals DialogInterface.BUTTON_POSITIVE. The grant is not
                        // retained, so the prompt appears again on the next request.
                        callback.invoke(origin, what == -1, false);
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        };
        webView.setWebChromeClient(chromeclient);
        // Consuming long clicks blocks the WebView's default long-press handling.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });


        WebSettings webSettings = webView.getSettings();
        // Any exception from setPluginState is ignored so the remaining settings still apply.
        try {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        } catch (Exception e) {
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // On SDK 21 and up, https pages may load some http content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, i.e. 8 MB.
        long appCachMaxSize = 1024 * 1024 * 8;
        webSettings.setAppCacheMaxSize(appCachMaxSize);
        String appCachePath = FileUtil.getCacheDir().getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置模式
        // 设置webView具有定位功能
        webSettings.setGeolocationEnabled(true);
        // 设置定位功能的缓存目录
        String homePath = FileUtil.getCacheDir().getPath();
        // The app cache, web databases and geolocation data all share the same cache directory.
        webSettings.setDatabasePath(homePath);
        webSettings.setGeolocationDatabasePath(homePath);
    }

    public class MagWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself, as for the initial HTML. After
            // the first page finishes, every navigation goes to UrlScheme.toUrl, and returning
            // true stops the WebView from loading it.
            boolean deal = false;
            if (loadFinished) {
                deal = true;
                UrlScheme.toUrl(activity, url);
            }
            return deal;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * This older error callback is overridden with an empty body and does not call super.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Restores the image loading that initWebView turned off below SDK 19.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            loadFinished = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The handler parameter shadows the outer Handler field. Only foreignMarket builds ask
            // the user whether to proceed; all other builds cancel the load.
            if (BuildConfig.foreignMarket) {
                IDialog iDialog = Ioc.get(IDialog.class);
                iDialog.showDialog(activity, "提示", "该网站https证书存在问题,是否继续？", "停止", "继续", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        if (what == DialogInterface.BUTTON_POSITIVE) {
                            handler.proceed();
                        } else {
                            handler.cancel();
                        }
                    }
                });
            } else {
                handler.cancel();
            }
        }
    }
}
