/*
 * Hosts one web page inside a main-screen tab, choosing the start URL from SiteConfig by the
 * "webType" argument and loading it in a configured WebView. loadUrl tags each request's user
 * agent with a token, chosen by login state and whether the host is the app's own, whitelisted or
 * cooperating. The WebViewClient and WebChromeClient feed page events back into the fragment: page
 * start shows a placeholder and a progress bar, and progress or finish hides them. Link clicks and
 * file uploads are routed to the app. A JavaScript bridge is attached before the first load.
 */
package net.duohuo.magappx.common.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.R;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class WebTabFragment extends TabFragment {

    /**
     * Inflated once and reused, so returning to the tab keeps the same WebView and its loaded
     * page.
     */
    View view;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Bridge object exposed to page scripts; see addWebObj.
     */
    WebObj webobj;
    /**
     * Captured once in initWebView before any token is appended, so each loadUrl rebuilds the
     * agent from this base instead of stacking tokens.
     */
    private String defaultUserAgent;
    private String baseUrl;
    private View webProgressView;
    ObjectAnimator showAnimator;
    ObjectAnimator hideAnimator;
    /**
     * Pending upload callback from an openFileChooser overload; onActivityResult answers it once
     * and clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request codes that let onActivityResult tell apart the results this fragment started.
     */
    private final static int file_chooser_result_code = 4099;
    public final static int code_qrcode = 4100;
    private ImageView commonWebPlaceHolderV;
    /**
     * Makes the placeholder image appear only on the first page start, not on later navigations.
     */
    private boolean firstExecute = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Layout inflation and WebView setup run only on the first call; later calls return the
        // cached view.
        if (view == null) {
            view = inflater.inflate(net.duohuo.magapp.R.layout.web_tab_fragment, null);

            View backV = view.findViewById(net.duohuo.magapp.R.id.navi_back);
            ((ViewGroup) backV.getParent()).removeView(backV);
            ButterKnife.bind(this, view);
            initWebView();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered before any loadUrl below, so the bridge is present on the first page load.
        addWebObj(new WebObj((MagBaseActivity) getActivity()));
        SiteConfig config = Ioc.get(SiteConfig.class);

        TextView titleV = (TextView) getView().findViewById(net.duohuo.magapp.R.id.navi_title);
        titleV.setText(getResources().getString(net.duohuo.magapp.R.string.tab_web));

        // Each "webType" maps to one SiteConfig URL. If it is empty, the config is refreshed and
        // read again; if it is still empty, nothing is loaded. Any other "webType" loads nothing.
        if ("web".equals(getArguments().getString("webType"))) {
            if (!TextUtils.isEmpty(config.local_circle_wap_url)) {
                loadUrl(config.local_circle_wap_url);
            } else {
                config.refresh();
                config = Ioc.get(SiteConfig.class);
                if (!TextUtils.isEmpty(config.local_circle_wap_url)) {
                    loadUrl(config.local_circle_wap_url);
                }
            }
        } else if ("wap_group".equals(getArguments().getString("webType"))) {
            if (!TextUtils.isEmpty(config.community_wap_url)) {
                loadUrl(config.community_wap_url);
            } else {
                config.refresh();
                config = Ioc.get(SiteConfig.class);
                if (!TextUtils.isEmpty(config.community_wap_url)) {
                    loadUrl(config.community_wap_url);
                }
            }
        } else if ("wap_explore".equals(getArguments().getString("webType"))) {
            if (!TextUtils.isEmpty(config.find_wap_url)) {
                loadUrl(config.find_wap_url);
            } else {
                config.refresh();
                config = Ioc.get(SiteConfig.class);
                if (!TextUtils.isEmpty(config.find_wap_url)) {
                    loadUrl(config.find_wap_url);
                }
            }
        }
    }

    private static String getBaseUrl(String url) {
        String base_url = url.replace("http://", "").replace("https://", "");
        int index = base_url.indexOf("/");
        if (index > -1) {
            base_url = base_url.substring(0, index);
        }
        if (url.contains("http://")) {
            base_url = "http://" + base_url;
        } else {
            base_url = "https://" + base_url;
        }
        return base_url;
    }

    public void loadUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        baseUrl = getBaseUrl(url);
        // Without a login, the agent always carries an empty token.
        if (UserApi.checkLogin()) {
            SiteConfig config = Ioc.get(SiteConfig.class);
            // Own and whitelisted domains get the user's token; cooperating domains fetch a union token first
            if (url.startsWith("https://app.magapp.example/") || (config.domainWhite != null && config.domainWhite.contains(baseUrl))) {
                UserPreference user = Ioc.get(UserPreference.class);
                webSettings.setUserAgentString(defaultUserAgent + " " + API.getUserAgent(user.token));
                webView.loadUrl(url);
            } else if (config.domainCooperation != null && config.domainCooperation.contains(baseUrl)){
                Net net = Net.url("https://app.magapp.example/mag/cloud/cloud/getUnionToken");
                net.get(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        String token = result.json().getString("data");
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setUserAgentString(defaultUserAgent + " " + API.getUserAgent(token));
                        webView.loadUrl(url);
                    }
                });
            } else {
                // Logged in but on an unlisted host: the user's token is withheld and an empty one
                // is sent.
                webSettings.setUserAgentString(defaultUserAgent + " " + API.getUserAgent(""));
                webView.loadUrl(url);
            }
        } else {
            webSettings.setUserAgentString(defaultUserAgent + " " + API.getUserAgent(""));
            webView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        MagWebViewClient client = new MagWebViewClient();
        webView.setWebViewClient(client);
        // Before KitKat, images stay off during loading and are switched on in onPageFinished;
        // from KitKat on they load right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // The answer is not retained (third argument false), so the prompt can come again.
                // Only a callback value of -1 grants access.
                Ioc.get(IDialog.class).showDialog(getActivity(), "提示", origin + " 请求获取您的位置,是否允许？", "拒绝", "允许", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        callback.invoke(origin, what == -1, false);
                    }
                });
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Skips titles that are just the URL minus its scheme, so the bar does not show a
                // bare address.
                if (!view.getUrl().equals("http://" + title) && !view.getUrl().equals("https://" + title)) {
                    setTitle(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // The alert becomes a toast and is confirmed at once. Returning true keeps the
                // WebView from showing its own dialog.
                Ioc.get(IDialog.class).showToastShort(getActivity(), message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {
                // Returning true leaves the script waiting until the dialog callback confirms
                // (value -1) or cancels (any other value).
                Ioc.get(IDialog.class).showDialog(getActivity(), "提示", message, new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        if (what == -1) {
                            result.confirm();
                        } else {
                            result.cancel();
                        }
                    }
                });
                return true;

            }

            // These three overloads carry no @Override because WebChromeClient's public API
            // declares none of them. Each stores the callback and opens a chooser for images only.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), file_chooser_result_code);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), file_chooser_result_code);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), file_chooser_result_code);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

            }

            @Override
            public void onHideCustomView() {

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Past 20% progress the placeholder is hidden. Past 50% the bar is driven to full
                // and hidden, without waiting for onPageFinished.
                if (newProgress > 20 && commonWebPlaceHolderV != null && commonWebPlaceHolderV.getVisibility() == View.VISIBLE) {
                    commonWebPlaceHolderV.setVisibility(View.GONE);
                }
                if (newProgress > 50) {
                    finishProgress();
                }
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame serves as the video loading view.
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

        };


        webView.setWebChromeClient(chromeClient);

        WebSettings webSettings = webView.getSettings();
        // A failure to set the plugin state is printed and setup continues.
        try {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);
        // The same "webview" directory holds both the web database and the geolocation permission
        // database.
        String dir = FileUtil.getDir("webview").getPath();
        webSettings.setDatabasePath(dir);

        // App cache is capped at 8 MiB (8 × 1024 × 1024 bytes) in the shared cache directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = FileUtil.getCacheDir().getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        defaultUserAgent = webSettings.getUserAgentString();

        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, https pages may load some http content in compatibility mode.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.requestFocus();

    }

    /**
     * A null title is shown as an empty string. getView must be non-null, so this applies only
     * while the view exists.
     */
    public void setTitle(CharSequence title) {
        CharSequence mTitle = title;
        if (mTitle == null) {
            mTitle = "";
        }
        TextView titleV = (TextView) getView().findViewById(net.duohuo.magapp.R.id.navi_title);
        titleV.setText(mTitle);
    }

    public void finishProgress() {
        if (commonWebPlaceHolderV != null && commonWebPlaceHolderV.getVisibility() == View.VISIBLE) {
            commonWebPlaceHolderV.setVisibility(View.GONE);
        }
        // A non-null hideAnimator means a hide is already running, so repeated calls from
        // onProgressChanged start no second one. The fill animation is cancelled first so the two
        // do not fight over the width.
        if (hideAnimator == null && webProgressView != null && webProgressView.getVisibility() != View.GONE) {
            if (showAnimator != null) {
                showAnimator.cancel();
                showAnimator = null;
            }
            // Runs from the current fraction to full width in 100 ms. For example, from 0.6 to
            // 1.0, after which the listener hides the bar and clears hideAnimator.
            hideAnimator = ObjectAnimator.ofFloat(progressAnim, "width", aniWidth, 1f).setDuration(100);
            hideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    webProgressView.setVisibility(View.GONE);
                    hideAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            hideAnimator.start();
        }
    }

    /**
     * Called from onPageStarted. The fraction is reset to 0 and the bar fills to 0.8 over one
     * second, so the bar never reaches full width until finishProgress runs.
     */
    public void showLoadProgressView() {

        aniWidth = 0;
        if (showAnimator != null) {
            showAnimator.cancel();
        }

        // Views are looked up lazily and cached. If the layout has no progress view, the method
        // stops after caching.
        if (webProgressView == null) {
            webProgressView = getView().findViewById(net.duohuo.magapp.R.id.web_progress);
        }
        if (commonWebPlaceHolderV == null) {
            commonWebPlaceHolderV = (ImageView) getView().findViewById(net.duohuo.magapp.R.id.list_empty_image);
        }
        if (webProgressView == null) {
            return;
        }
        webProgressView.setVisibility(View.VISIBLE);
        if (commonWebPlaceHolderV != null && firstExecute) {
            commonWebPlaceHolderV.setVisibility(View.VISIBLE);
            firstExecute = false;
        }
        showAnimator = ObjectAnimator.ofFloat(progressAnim, "width", aniWidth, .8f).setDuration(1000);
        showAnimator.start();
    }

    /**
     * Last width fraction applied by progressAnim, so a hide animation starts where the fill
     * stopped.
     */
    float aniWidth = 0;
    // Animation target: "width" is the progress bar's fraction of the display width
    Object progressAnim = new Object() {
        public void setWidth(float w) {
            aniWidth = w;
            ViewGroup.LayoutParams params = webProgressView.getLayoutParams();
            // The fraction is scaled to pixels. For example, 0.8 on a 1080 px display gives 864
            // px.
            params.width = (int) (IUtil.getDisplayWidth() * w);
            webProgressView.setLayoutParams(params);
        }
    };

    public class MagWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Once the current page has a title, every further navigation goes to
                // UrlScheme.toUrl and the WebView does not load it. Before that, such as on the
                // first load, the WebView loads it itself. An exception also falls back to false.
                if (!TextUtils.isEmpty(webView.getTitle())) {
                    UrlScheme.toUrl(getActivity(), url);
                    return true;
                }
            } catch (Exception ee) {

            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Completes the pre-KitKat deferral set in initWebView.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            onWebPageLoadFinished();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            showLoadProgressView();
        }

    }

    /**
     * Does nothing here; it runs after every page finishes, for subclasses to override.
     */
    public void onWebPageLoadFinished() {

    }

    public void addWebObj(WebObj webobj) {
        this.webobj = webobj;
        // Page scripts reach the bridge as the global "MagAndroidClient".
        webView.addJavascriptInterface(webobj, "MagAndroidClient");
    }

    @Override
    public void refresh() {
        webView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == file_chooser_result_code && mUploadMessage != null) {
            // A cancelled or empty result is passed as null so the page's upload request still
            // gets an answer. The callback is then cleared so it is answered only once.
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }
}
