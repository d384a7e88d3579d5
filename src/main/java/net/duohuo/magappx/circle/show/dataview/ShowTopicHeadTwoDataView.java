/*
 * Shows a topic's header from a TopicInfo: a cover image, icon, title, counts, the initiator with
 * up to four participant avatars, and a WebView that renders the topic's activity-rules HTML. The
 * constructor inflates the layout, reads the display width, configures the WebView and registers a
 * JavaScript bridge, and bindView fills the views from each TopicInfo it is given. The WebView
 * client and this view share the loadFinished flag. Navigations before the first page finishes
 * load inside the WebView, and after that each link is passed to the app's URL scheme handler.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.TopicInfo;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.web.WebObj;

public class ShowTopicHeadTwoDataView extends DataView<TopicInfo> {

    @BindView(R.id.initiator)
    FrescoImageView initiatorV;
    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.headBg)
    FrescoImageView headBgV;
    @BindView(R.id.contentbox)
    View contentBoxV;
    @BindView(R.id.watchCount)
    TextView watchCountV;
    @BindView(R.id.participantCount)
    TextView participantCountV;
    @BindView(R.id.dynamicCount)
    TextView dynamicCountV;
    @BindView(R.id.topicTitle)
    TextView topicTitleV;
    @BindView(R.id.initiatorName)
    TextView initiatorNameV;
    @BindView(com.umeng.R.id.webView)
    WebView webView;
    @BindView(R.id.animate_box)
    View animateBoxV;
    /**
     * Fixed order of participant slots; bindView fills at most four and makes only those slots
     * visible, so unused slots keep their layout visibility.
     */
    @BindViews({R.id.participant_one,R.id.participant_second,R.id.participant_third,R.id.participant_fourth})
    FrescoImageView[] participantVs;

    public ShowTopicHeadTwoDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.show_topic_head_two, null);
        setView(view);

        // Read here so bindView can size the cover image from the real screen width instead of the
        // field's default of 500.
        displayWidth = IUtil.getDisplayWidth();

        initWebView();

        // The cast requires the hosting context to be a MagBaseActivity, otherwise construction
        // fails with ClassCastException; pages reach the bridge as MagAndroidClient.
        webView.addJavascriptInterface(new WebObj((MagBaseActivity) context), "MagAndroidClient");



    }


    @OnClick(R.id.animateList)
    public void activeListClick() {
        // Clicks that arrive before any data is bound do nothing.
        if (getData() != null) {
            UrlSchemeProxy.animateList(context).topicId(getData().getId()).go();
        }
    }



    /**
     * Field initializers run before the constructor body, so this default is always replaced by
     * the display width during construction.
     */
    int displayWidth = 500;

    @Override
    public void bindView(TopicInfo data) {
        if (data != null) {
            boolean hasHeadBg = !TextUtils.isEmpty(data.getCoverPicTburl());
            if (hasHeadBg) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headBgV.getLayoutParams();
                params.width = displayWidth;
                // Keeps the cover at a 640:276 ratio with integer division, e.g. width 1080 gives
                // 1080 * 276 / 640 = 465 pixels high.
                params.height = displayWidth * 276 / 640;
                headBgV.setLayoutParams(params);
                headBgV.loadView(data.getCoverPicTburl(), R.color.grey_bg);
            } else {
                // Without a cover, the content box's margins are cleared so it sits directly at
                // the top of the header.
                headBgV.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentBoxV.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                contentBoxV.setLayoutParams(params);
            }
            headV.loadView(data.getIconTburl(), R.color.image_def);
            headV.asCircle(IUtil.dip2px(context, 2));
            // Wraps the topic name in hash marks, e.g. "travel" becomes "#travel#".
            topicTitleV.setText("#" + data.getName() + "#");
            watchCountV.setText(data.getWatchCount());
            participantCountV.setText(data.getParticipationCount());
            dynamicCountV.setText(data.getDynamicCount());
            if(data.getInitiatorUser() != null){
                initiatorV.loadView(data.getInitiatorUser().getHead(),R.drawable.default_avatar,true);
                initiatorNameV.setText(data.getInitiatorUser().getName());
                List<TopicInfo.UserListBean> array = data.getUserList();
                if(array != null){
                    int length;
                    // Caps the count at four, the number of participant slots, so a longer user
                    // list cannot index past participantVs.
                    if (array.size() > 4) {
                        length = 4;
                    } else {
                        length = array.size();
                    }
                    for (int i = 0; i < length ; i++){
                        participantVs[i].loadView(array.get(i).getHead(),R.drawable.default_avatar,true);
                        participantVs[i].setVisibility(View.VISIBLE);
                    }
                }
            }else{
                // With no initiator, the whole initiator and participant box is hidden and the
                // user list is not read.
                animateBoxV.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getActivityRules())) {
                webView.setVisibility(View.VISIBLE);
                // The rules HTML is loaded with a fixed base URL so relative links and resources
                // in it resolve against that address; the WebView stays in its layout state when
                // the rules are empty.
                webView.loadDataWithBaseURL("https://app.sample-site.example/", data.getActivityRules(), "text/html", "utf-8", null);
            }
        }
    }




    /**
     * Set by onPageFinished and never cleared in this class, so once any page has finished, later
     * link clicks always leave the WebView.
     */
    boolean loadFinished = false;

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        MagWebViewClient client = new MagWebViewClient();
        webView.setWebViewClient(client);
        // On API 19 and above images load at once; on older versions they are deferred until
        // onPageFinished turns automatic loading back on.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        WebChromeClient chromeclient = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                Ioc.get(IDialog.class).showDialog(context, "提示", origin + " 请求获取您的位置,是否允许？", "拒绝", "允许", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        // The position reported as -1 grants the request; the final false means
                        // the answer is not remembered, so the prompt appears again on the next
                        // request.
                        callback.invoke(origin, what == -1, false);
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        };

        webView.setWebChromeClient(chromeclient);
        WebSettings webSettings = webView.getSettings();
        // Failures while setting the plugin state are ignored so the remaining settings are still
        // applied.
        try {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        } catch (Exception e) {

        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage
        webSettings.setDatabaseEnabled(true);


        // The database, the app cache and the geolocation database all use the same cache
        // directory.
        String dir = FileUtil.getCacheDir().getPath();
        webSettings.setDatabasePath(dir);
        // App cache limited to 8 MB (8 * 1024 * 1024 bytes).
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCaceDir = FileUtil.getCacheDir().getPath();
        webSettings.setAppCachePath(appCaceDir);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webView.requestFocus();


    }

    public class MagWebViewClient extends WebViewClient {
        // Once the rules page has loaded, links opened from it go through the app's URL handling
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (loadFinished) {
                UrlScheme.toUrl(getContext(), url);
                return true;
            }
            // Returning false lets the WebView load the URL itself, as happens for the initial
            // rules page.
            return false;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Completes the deferred image loading set up for pre-19 devices in initWebView.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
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
    }
}
