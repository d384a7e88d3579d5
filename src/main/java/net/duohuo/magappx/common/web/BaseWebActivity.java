/*
 * Hosts a WebView screen for subclasses that supply a layout and a WebObj JavaScript bridge.
 * setContentView wires up the WebView, its two clients and long-press handling, and addWebObj must
 * run before the lifecycle callbacks, because they notify the page through that bridge. Link
 * clicks go through MagWebViewClient, which sends matching links to native screens and otherwise
 * calls loadUrl. loadUrl picks the user agent token, Referer header and theme color parameter from
 * login state and the SiteConfig domain lists. A progress bar grows toward 80% as each page starts
 * and snaps to full once loading passes half. File chooser, camera, QR scan and other activity
 * results come back through onActivityResult, and back presses walk the WebView history before the
 * screen closes.
 */
package net.duohuo.magappx.common.web;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mrpc.core.NetworkUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.BuildConfig;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.RecognitionUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * Base for web screens. A subclass calls setContentView with a layout holding R.id.webView,
 * web_progress, list_empty_image, placeholder_bg and btn_refresh. It must then call addWebObj
 * before onResume runs, since onResume, onPause and onDestroy call webobj without a null check.
 */
public class BaseWebActivity extends MagBaseActivity {
    /**
     * Script file names served from the app's assets by shouldInterceptRequest whenever a request
     * URL ends with one of them.
     */
    private static final String JQUERYMINJS = "jquery-1.8.0.min.js";
    private static final String UNDERSCOREMINJS = "underscore-min.js";
    private static final String VUEMINJS = "vue-2.1.8.js";
    /**
     * Request code for the QR scan. onActivityResult passes the scanned text to the scanQR
     * JavaScript callback, or an empty string when the scan is not RESULT_OK.
     */
    public static final int code_qrcode = 4100;

    private PicUpload picUpload;

    protected WebView webView;
    private ImageView commonWebPlaceHolderV;
    private View webProgressView;
    private View placeHolderBgV;
    private Button btnRefreshV;
    private String baseUrl;
    private String defaultUserAgent;
    protected WebObj webobj;
    /**
     * Every URL passed to loadUrl, in call order. Entries are only ever appended, so the last one
     * is the latest loadUrl target, not necessarily the page shown after goBack; onKeyDown and
     * finish test it for error.html.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();
    /**
     * Makes the placeholder image and its frame animation appear only on the first progress
     * display of this activity.
     */
    private boolean firstExecute = true;
    /**
     * Current progress fraction from 0 to 1, as last written by setWidth. finishProgress starts
     * its animation from this value so the bar grows on from where it stopped.
     */
    float aniWidth = 0;
    /**
     * Target object for ObjectAnimator: the "width" property is applied by calling setWidth by
     * reflection, which scales the fraction to screen pixels. For example, 0.8 on a 1080 px wide
     * display gives 864 px.
     */
    Object progressAnim = new Object() {
        public void setWidth(float width) {
            aniWidth = width;
            LayoutParams params = webProgressView.getLayoutParams();
            params.width = (int) (width * IUtil.getDisplayWidth());
            webProgressView.setLayoutParams(params);
        }
    };
    /**
     * Source of the seekExp and homeEep patterns that MagWebViewClient matches links against.
     */
    SiteConfig siteConfig;
    ObjectAnimator showAnimator;
    /**
     * Lets the JSON prefetch branch in loadUrl run at most once per activity.
     */
    private boolean isFirstLoad = true;
    @BindColor(R.color.navigator_bg)
    int navigatorBg;
    @BindColor(R.color.white)
    int white;

    /**
     * Resets the bar to zero and animates it to 80% over one second. The views are looked up
     * lazily on the first call, and that is also when the error overlay is hidden and the refresh
     * button gets its listener.
     */
    public void showLoadProgressView() {
        aniWidth = 0;
        // Cancelling the earlier run keeps it from writing widths while the new one starts from
        // zero.
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (webProgressView == null) {
            webProgressView = findViewById(R.id.web_progress);
        }
        if (commonWebPlaceHolderV == null) {
            commonWebPlaceHolderV = findViewById(R.id.list_empty_image);
        }
        if (placeHolderBgV == null) {
            placeHolderBgV = findViewById(R.id.placeholder_bg);
            placeHolderBgV.setVisibility(View.GONE);
        }
        if (btnRefreshV == null) {
            btnRefreshV = findViewById(R.id.btn_refresh);
            btnRefreshV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads the page, but hides the error overlay only when the network is up,
                    // so with no connection the overlay stays visible for another try.
                    webView.reload();
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        placeHolderBgV.setVisibility(View.GONE);
                    }
                }
            });
        }

        if (webProgressView != null) {
            webProgressView.setVisibility(View.VISIBLE);
            if (commonWebPlaceHolderV != null && firstExecute) {
                commonWebPlaceHolderV.setVisibility(View.VISIBLE);
                // The resource value picks a two-frame or three-frame loading animation and starts
                // it. Any other value shows the image as laid out, with no animation started.
                String picCount = getResources().getString(R.string.web_placeholder_count);
                if ("2".equals(picCount) || "3".equals(picCount)) {
                    commonWebPlaceHolderV.setImageResource("2".equals(picCount) ? R.drawable.loading_2 : R.drawable.loading_3);
                    AnimationDrawable animationDrawable = (AnimationDrawable) commonWebPlaceHolderV.getDrawable();
                    animationDrawable.start();
                }
                firstExecute = false;
            }
            // Animates from aniWidth, which was just reset to 0, up to 0.8. The last fifth of the
            // width is left for finishProgress.
            showAnimator = ObjectAnimator.ofFloat(progressAnim, "width", aniWidth, 0.8f).setDuration(1000);
            showAnimator.start();
        }
    }

    /**
     * Non-null while the finish animation runs; its end listener clears it again.
     */
    ObjectAnimator hideAnimator;

    /**
     * Hides the placeholder image, then animates the bar from its current fraction to full width
     * in 100 ms and hides it at the end.
     */
    public void finishProgress() {
        if (commonWebPlaceHolderV != null && commonWebPlaceHolderV.getVisibility() == View.VISIBLE) {
            commonWebPlaceHolderV.setVisibility(View.GONE);
        }
        // The null check stops a second finish animation from starting while one is running. The
        // visibility check makes later calls do nothing once the bar is hidden, and
        // onProgressChanged calls this on every update above 50.
        if (hideAnimator == null && webProgressView != null && webProgressView.getVisibility() != View.GONE) {
            if (showAnimator != null) {
                showAnimator.cancel();
                showAnimator = null;
            }
            // For example, at aniWidth 0.6 the bar animates from 0.6 to 1.0. The end listener then
            // hides the view and clears hideAnimator, so the next page's bar can finish again.
            hideAnimator = ObjectAnimator.ofFloat(progressAnim, "width", aniWidth, 1).setDuration(100);
            hideAnimator.addListener(new AnimatorListener() {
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
     * Author-bar views and the config JSON last read by showNaviAuthor. attentionToNet and the
     * click listener read user ids from jo.
     */
    TextView name;
    TextView attentionV;
    FrescoImageView headV;
    JSONObject jo;

    /**
     * Fills the navigation bar with the author from webobj's config JSON, which must hold
     * username, userid, userhead and is_fans. The follow button is hidden when the logged-in user
     * is the author.
     */
    public void showNaviAuthor() {
        final int id = (Ioc.get(UserPreference.class)).getUserId();
        name = findViewById(R.id.navi_title);
        attentionV = findViewById(R.id.attention);
        headV = findViewById(R.id.icons);
        jo = webobj.getConfigJo();
        name.setText(jo.getString("username"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        name.setVisibility(View.VISIBLE);
        attentionV.setVisibility(View.VISIBLE);
        // getInteger returns an Integer that is unboxed for this comparison, so a config without
        // userid throws here.
        if (id == jo.getInteger("userid")) {
            attentionV.setVisibility(View.GONE);
        }
        headV.setVisibility(View.VISIBLE);

        headV.loadView(jo.getString("userhead"), R.color.image_def);
        final boolean isFans = jo.getBoolean("is_fans");
        // The button label is chosen from is_fans, showing either the already-following text or
        // the follow text.
        attentionV.setText(isFans ? "已关注" : "关注");
        headV.setOnClickListener(listener);
        name.setOnClickListener(listener);
        attentionV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only after login. It reads is_fans again instead of using the captured
                // isFans, because setAttention writes the new state back after every click; that
                // is what lets repeated taps toggle.
                UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        boolean clickFans = webobj.getConfigJo().getBoolean("is_fans");
                        // Tells the page the new state: 1 after following, 0 after unfollowing.
                        webobj.jsCallBack("followAuthorFromNative", clickFans ? 0 : 1);
                        setAttention(clickFans ? 0 : 1);
                        // Not yet a fan means the fansAdd endpoint is called. Otherwise
                        // removeRelation is called with remove_his=0.
                        if (!clickFans) {
                            attentionToNet("https://app.portal.example/mag/user/v1/UserRelation/fansAdd", false, -1);
                        } else {
                            attentionToNet("https://app.portal.example/mag/user/v1/UserRelation/removeRelation", true, 0);
                        }
                    }
                });
            }
        });
        // On a white navigation bar ("FFFFFF"), the button colors follow the follow state.
        // Otherwise the button uses the navigator action color, or plain white styling when that
        // color is -1, which is opaque white as an int.
        if ("FFFFFF".equals(getResources().getString(R.string.navigator_bg))) {
            attentionV.setTextColor(isFans ? getResources().getColor(R.color.black_n) : white);
            attentionV.setBackgroundResource(isFans ? R.drawable.bg_round_link_frame_n : R.drawable.bg_round_link_frame_l);
        } else {
            if (getResources().getColor(R.color.navigator_action) == -1) {
                attentionV.setTextColor(white);
                attentionV.setBackgroundResource(R.drawable.bg_round_link_frame);
            } else {
                attentionV.setTextColor(getResources().getColor(R.color.navigator_action));
                attentionV.setBackgroundResource(R.drawable.bg_round_link_frame_extra);
            }
        }
    }

    /**
     * Sends a GET with user_id taken from the author JSON, and adds remove_his only for removals.
     * Nothing is done with the response, so the button keeps the state that was set before the
     * call.
     */
    public void attentionToNet(String url, boolean remove, int option) {
        Net net = Net.url(url);
        if (remove) {
            net.param("remove_his", option);
        }
        net.param("user_id", jo.getString("userid"));
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {

                }
            }
        });
    }

    /**
     * Stores the state in the shared config JSON as a boolean, so the next click in showNaviAuthor
     * reads it. It then restyles the button with the same rules as showNaviAuthor.
     */
    public void setAttention(int isFans) {
        attentionV = findViewById(R.id.attention);
        webobj.getConfigJo().put("is_fans", isFans == 1);
        attentionV.setText(isFans == 1 ? "已关注" : "关注");
        if ("FFFFFF".equals(getResources().getString(R.string.navigator_bg))) {
            attentionV.setTextColor(isFans == 1 ? getResources().getColor(R.color.black_n) : white);
            attentionV.setBackgroundResource(isFans == 1 ? R.drawable.bg_round_link_frame_n : R.drawable.bg_round_link_frame_l);
        } else {
            if (getResources().getColor(R.color.navigator_action) == -1) {
                attentionV.setTextColor(white);
                attentionV.setBackgroundResource(R.drawable.bg_round_link_frame);
            } else {
                attentionV.setTextColor(getResources().getColor(R.color.navigator_action));
                attentionV.setBackgroundResource(R.drawable.bg_round_link_frame_extra);
            }
        }
    }

    /**
     * Opens the author's home screen from the avatar or name. It does nothing when no author JSON
     * has been loaded, or when the title still shows the default text that hideNaviAuthor sets.
     */
    OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            name = findViewById(R.id.navi_title);
            if (jo != null && !"详情".equals(name.getText())) {
                UrlSchemeProxy.userHome(getActivity()).userId(jo.getString("userid")).go();
            }
        }
    };

    /**
     * Restores the default title at 18 sp and hides the follow button and avatar. Any exception,
     * for example from a layout without these views, is swallowed, so back navigation can call
     * this on any screen.
     */
    public void hideNaviAuthor() {
        try {
            name = findViewById(R.id.navi_title);
            attentionV = findViewById(R.id.attention);
            headV = (FrescoImageView) findViewById(R.id.icons);
            name.setText("详情");
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            attentionV.setVisibility(View.GONE);
            headV.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Loads a URL with a user agent made of the saved default plus API.getUserAgent, so the agent
     * is rebuilt on every call instead of growing. The token passed in depends on the branch: the
     * user's token for the portal host or a whitelisted domain, a union token fetched first for a
     * cooperation domain, and an empty token otherwise.
     */
    public void loadUrl(String url) {
        loadHistoryUrls.add(url);
        WebSettings webSettings = webView.getSettings();
        // baseUrl is scheme plus host, the form that is looked up in the domainWhite and
        // domainCooperation lists.
        baseUrl = getBaseUrl(url);
        if (UserApi.checkLogin()) {//如果已登录
            SiteConfig config = Ioc.get(SiteConfig.class);
            if (isHostIP(url)
                    || (config.domainWhite != null && config.domainWhite.contains(baseUrl))) {
                UserPreference preference = Ioc.get(UserPreference.class);//用于登录判断的自定义ua
                webSettings.setUserAgentString(defaultUserAgent + " " + API.getUserAgent(preference.token));
                url = addGetUrlParameter(url, "themecolor=" + getString(R.string.link));
                final String finalurl = url;
                Map<String, String> extraHeaders = new HashMap<>();
                // The Referer is the page shown before this load, because getUrl still returns the
                // current page.
                extraHeaders.put("Referer", webView.getUrl());//登录接口设置 referer
                // This branch asks for the page as JSON by adding html_response_json=1. It renders
                // the returned data field with loadDataWithBaseURL under the URL with that
                // parameter stripped. A failed result renders the plain body instead, and an
                // exception or network error shows a blank page with the error overlay.
                if (url.startsWith("https://app.portal.example/") && !"https://app.portal.example/".startsWith("https") && isFirstLoad) {
                    isFirstLoad = false;
                    showLoadProgressView();
                    Net.url(addGetUrlParameter(url, "html_response_json=1")).showProgress(false).get(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            String url = result.response.request().url().toString();
                            try {
                                if (result.success()) {
                                    JSONObject object = result.jo;
                                    webView.loadDataWithBaseURL(deleteGetUrlParameter(url, "html_response_json=1"), object.getString("data"), "text/html", "utf-8", deleteGetUrlParameter(url, "html_response_json=1"));
                                } else {
                                    webView.loadDataWithBaseURL(deleteGetUrlParameter(url, "html_response_json=1"), result.plain(), "text/html", "utf-8", deleteGetUrlParameter(url, "html_response_json=1"));
                                }
                            } catch (Exception e) {
                                webView.loadDataWithBaseURL("about:blank", "", "text/html", "utf-8", deleteGetUrlParameter(url, "html_response_json=1"));
                                placeHolderBgV.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError() {
                            super.onError();
                            BaseWebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadDataWithBaseURL("about:blank", "", "text/html", "utf-8", finalurl);
                                    placeHolderBgV.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });
                } else {
                    webView.loadUrl(url, extraHeaders);
                }
            } else if (config.domainCooperation != null && config.domainCooperation.contains(baseUrl)) {//合作租户
                Net net = Net.url("https://app.portal.example/mag/cloud/cloud/getUnionToken");
                net.showProgress(false);
                final String tourl = url + (url.contains("?") ? "&" : "?") + "themecolor=" + getString(R.string.link);
                net.get(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        String token = result.json().getString("data");
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setUserAgentString(defaultUserAgent + " " + API.getUserAgent(token));//用于登录判断的自定义ua
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", webView.getUrl());//登录接口设置 referer
                        webView.loadUrl(tourl, extraHeaders);
                    }
                });
            } else {
                webSettings.setUserAgentString(defaultUserAgent + " " + API.getUserAgent(""));//用于登录判断的自定义ua
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", webView.getUrl());//登录接口设置 referer
                webView.loadUrl(url, extraHeaders);
            }
        } else {
            // Logged-out users get the theme parameter only on the portal host, and an agent built
            // with an empty token.
            String u = url;
            if (isHostIP(url)) {
                u = url + (url.contains("?") ? "&" : "?") + "themecolor=" + getString(R.string.link);
            }
            webSettings.setUserAgentString(defaultUserAgent + " " + API.getUserAgent(""));//用于登录判断的自定义ua
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", webView.getUrl());//登录接口设置 referer
            webView.loadUrl(u, extraHeaders);
        }
    }

    /**
     * True when the URL starts with the portal URL or contains its scheme-less host anywhere. So a
     * URL from another host that carries the portal host in its query string also counts.
     */
    public boolean isHostIP(String url) {
        if (url.startsWith("https://app.portal.example/")) {
            return true;
        }
        String baseHost = "https://app.portal.example/".replace("http://", "").replace("https://", "");
        if (url.contains(baseHost)) {
            return true;
        }
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        webView = findViewById(R.id.webView);
        siteConfig = (SiteConfig) Ioc.get(SiteConfig.class);
        initWebView();
        webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                HitTestResult hitTestResult = webView.getHitTestResult();
                // 如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == HitTestResult.IMAGE_TYPE
                        || hitTestResult.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    RecognitionUtil.decode(getActivity(), hitTestResult.getExtra());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, if the latest loadUrl target was an error page, the default handling runs.
        // Otherwise the WebView steps back in its history and the author bar is cleared, or finish
        // is called when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadHistoryUrls.size() > 0 && loadHistoryUrls.get(loadHistoryUrls.size() - 1).contains("error.html")) {
                return super.onKeyDown(keyCode, event);
            } else if (webView.canGoBack()) {
                hideNaviAuthor();
                webView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles every link click. shouldOverrideUrlLoading always returns true, so the WebView never
     * follows a link by itself; each new page comes through loadUrl, UrlScheme or an external app.
     */
    public class MagWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("http") || url.startsWith("https")) {
                // seekExp and homeEep are regex strings from the site config, recompiled on every
                // click. Each must have a capturing group, because group(1) is read as the thread
                // id or user id. For example, a seekExp of tid=(\d+) turns a link holding tid=42
                // into threadViewPage?tid=42.
                if (!TextUtils.isEmpty(siteConfig.seekExp)) {
                    Pattern pattern_s = Pattern.compile(siteConfig.seekExp);
                    Matcher matcher_s = pattern_s.matcher(url);
                    if (matcher_s.find()) {
                        String tid = matcher_s.group(1);
                        UrlScheme.toUrl(getActivity(), "https://app.portal.example/mag/circle/v1/forum/threadViewPage?tid=" + tid);
                        return true;
                    }
                }

                if (!TextUtils.isEmpty(siteConfig.homeEep)) {
                    Pattern pattern_s = Pattern.compile(siteConfig.homeEep);
                    Matcher matcher_s = pattern_s.matcher(url);
                    if (matcher_s.find()) {
                        String userid = matcher_s.group(1);
                        UrlScheme.toUrl(getActivity(), Ioc.getApplicationContext().getResources().getString(R.string.app_code) + "://userHome?userId=" + userid);
                        return true;
                    }
                }
                // Links containing .zip, .rar or .apk anywhere, even in the query, go to an
                // external ACTION_VIEW handler. startActivity throws if no app handles the intent.
                if (url.contains(".zip") || url.contains(".rar") || url.contains(".apk")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } else if (findViewById(R.id.comment_bar) != null && !url.equals(webView.getUrl())) {
                    UrlScheme.toUrl(getActivity(), url);
                } else {
                    // Stripping html_response_json=1 keeps the JSON form of a page from being
                    // loaded as a normal page. For example, ?a=1&html_response_json=1&b=2 becomes
                    // ?a=1&b=2.
                    loadUrl(deleteGetUrlParameter(url, "html_response_json=1"));
                    hideNaviAuthor();
                }
            } else {
                // Any scheme that does not start with http, such as the app's own, is handed to
                // UrlScheme.
                UrlScheme.toUrl(getActivity(), url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Below API 19, initWebView turns image loading off, and it is turned back on once a
            // page finishes.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            // Hook for subclasses; it is empty here.
            BaseWebActivity.this.onWebPageLoadFinished();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Share data belongs to the old page, so it is cleared before the new page starts
            // loading.
            webobj.clearShareInfo();
            showLoadProgressView();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Shows the overlay with the refresh button. placeHolderBgV is set by
            // showLoadProgressView, which onPageStarted calls first.
            placeHolderBgV.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // Only foreignMarket builds ask the user. The button value -1 (BUTTON_POSITIVE)
            // proceeds and any other choice cancels. All other builds cancel the load without
            // asking.
            if (BuildConfig.foreignMarket) {
                Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "该网站https证书存在问题,是否继续？", "停止", "继续", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        if (what == -1) {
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

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Below API 12, no request is intercepted.
            if (Build.VERSION.SDK_INT < 12) {
                return null;
            }
            // A matching script name is answered from the bundled asset. If opening the asset
            // fails, the check falls through and the request goes to the network as usual.
            if (url.endsWith("magjs-x.js")) {
                try {
                    InputStream localCopy = BaseWebActivity.this.getAssets().open("magjs-x.js");
                    return new WebResourceResponse("application/x-javascript", "UTF-8", localCopy);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (url.endsWith(JQUERYMINJS)) {
                try {
                    return new WebResourceResponse("application/x-javascript", "UTF-8", BaseWebActivity.this.getAssets().open(JQUERYMINJS));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (url.endsWith(UNDERSCOREMINJS)) {
                try {
                    return new WebResourceResponse("application/x-javascript", "UTF-8", BaseWebActivity.this.getAssets().open(UNDERSCOREMINJS));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (url.endsWith(VUEMINJS)) {
                try {
                    return new WebResourceResponse("application/x-javascript", "UTF-8", BaseWebActivity.this.getAssets().open(VUEMINJS));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

    }

    /**
     * Request codes for the gallery and camera routes of the web file chooser.
     */
    private static final int file_chooser_result_code = 4099;
    private static final int file_chooser_camera = 4102;
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Pending WebView file callbacks: the single-Uri form comes from openFileChooser and the array
     * form from onShowFileChooser. Each is answered once, with a result or null, and then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    private TextView tipV;

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        MagWebViewClient client = new MagWebViewClient();
        webView.setWebViewClient(client);
        // Below API 19, images start off, and onPageFinished turns them on.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        WebSettings webSettings = webView.getSettings();
        try {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String dir = FileUtil.getDir("webview").getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = FileUtil.getCacheDir().getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Captured before any change to the agent, so loadUrl can always rebuild the agent from
        // this base.
        defaultUserAgent = webSettings.getUserAgentString();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webView.requestFocus();
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                PermissionsChecker mPermissionsChecker = new PermissionsChecker(getActivity());
                if (mPermissionsChecker.judgePermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, 0);
                }
                Ioc.get(IDialog.class).showDialog(getActivity(), "提示", origin + " 请求获取您的位置,是否允许？", "拒绝", "允许", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        callback.invoke(origin, what == -1, false);
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(webobj.mtitle) || view.getUrl().equals("http://" + title) || view.getUrl().equals("https://" + title))
                    return;

                setTitle(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts become short toasts and are confirmed at once, so the page does not wait
                // on them.
                Ioc.get(IDialog.class).showToastShort(getActivity(), message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // A confirm waits on the dialog: the button value -1 confirms and any other choice
                // cancels.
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


            // Single-Uri chooser callbacks, declared without @Override, that older WebViews call
            // by name. All of them store the callback and show the same picker.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                showFileUploadType();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                showFileUploadType();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                showFileUploadType();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                showFileUploadType();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Above 20% the placeholder image is hidden, and above 50% the bar is finished.
                // For example, updates of 30, 60 and 100 hide the image at 30 and start the finish
                // animation at 60; the call at 100 does nothing.
                super.onProgressChanged(view, newProgress);
                if (newProgress > 20 && commonWebPlaceHolderV != null) {
                    if (commonWebPlaceHolderV.getVisibility() == View.VISIBLE) {
                        commonWebPlaceHolderV.setVisibility(View.GONE);
                    }
                }
                if (newProgress > 50) {
                    finishProgress();
                }
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is shown while a video is loading.
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        };
        webView.setWebChromeClient(chromeClient);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 0 comes from the geolocation prompt. When every result is granted, or the result
        // array is empty, the page reloads so the page's location request can run again. Otherwise
        // only the first denied entry shows a dialog, and its positive button opens the list of
        // all app settings.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && hasAllPermissionsGranted(grantResults)) {
            webView.reload();
        } else {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    IDialog dialog = (IDialog) Ioc.get(IDialog.class);
                    String appName = Ioc.getApplicationContext().getString(R.string.app_name);
                    dialog.showDialog(getActivity(), "权限申请", "在设置-应用-" + appName + "-权限中开启获取位置的权限后刷新页面,以正常使用" + appName, new DialogCallBack() {
                        @Override
                        public void onClick(int what) {
                            if (what == DialogInterface.BUTTON_POSITIVE) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                }
            }
        }

    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Full-screen video covers the decor view on a black background, and the screen may rotate
     * with the sensor. A second request while one is shown is turned down at once through its own
     * callback.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        decor.addView(view, COVER_SCREEN_PARAMS);
        customView = view;
        customView.setBackgroundResource(android.R.color.black);
        customViewCallback = callback;
    }


    @Override
    public void finish() {
        if (customView != null) {
            hideCustomView();
        } else if (loadHistoryUrls.size() > 0 && loadHistoryUrls.get(loadHistoryUrls.size() - 1).contains("error.html")) {
            super.finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
                hideNaviAuthor();
            } else {
                webView.loadData("", "text/html", "utf8");
                super.finish();
            }
        }
    }


    public void closeWin() {
        super.finish();
    }

    /**
     * Restores portrait, removes the full-screen view and tells the WebView it is gone. When no
     * view is shown, only the orientation changes.
     */
    private void hideCustomView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (customView != null) {
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            decor.removeView(customView);
            customView = null;
            customViewCallback.onCustomViewHidden();
        }
    }

    public void onWebPageLoadFinished() {

    }

    /**
     * Exposes webobj to page scripts under the name MagAndroidClient. It must be called before the
     * lifecycle callbacks that use webobj.
     */
    public void addWebObj(WebObj webobj) {
        this.webobj = webobj;
        webView.addJavascriptInterface(this.webobj, "MagAndroidClient");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1004 and 1011 pass an intent extra to JavaScript. Because they are not part of the
        // else-if chain, they also reach picUpload when one exists.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1004) {
                webobj.jsCallBack("phoneBindSuccess", data.getStringExtra("phone"));
            }
            if (requestCode == 1011) {
                webobj.jsCallBack("mapPick", data.getStringExtra("mapinfor"));
            }
            if (requestCode == file_chooser_result_code) {
                // The picked URI goes to whichever callback is pending. Both fields are then
                // cleared, so the next chooser starts clean.
                Uri result = data.getData();
                if (result != null) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(result);
                    }
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(new Uri[]{result});
                    }
                }
                mUploadMessage = null;
                mFilePathCallback = null;

            } else if (requestCode == file_chooser_camera) {
                // The camera wrote to picTemp, which was set when the sheet launched it.
                // Uri.fromFile never returns null, so the callbacks always get this file.
                Uri result = Uri.fromFile(new File(picTemp));
                if (result != null) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(result);
                    }
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(new Uri[]{result});
                    }

                }
                mUploadMessage = null;
                mFilePathCallback = null;
            } else if (requestCode == code_qrcode) {
                webobj.jsCallBack("scanQR", data.getStringExtra("result"));
            } else if (picUpload != null) {
                picUpload.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // On cancel or failure, pending chooser callbacks get null because WebView expects an
            // answer, and a cancelled scan sends an empty string. Both callback fields are cleared
            // for every request code.
            if (requestCode == file_chooser_result_code || requestCode == file_chooser_camera) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
            }
            mUploadMessage = null;
            mFilePathCallback = null;
            if (requestCode == code_qrcode) {
                webobj.jsCallBack("scanQR", "");
            }
        }
    }

    /**
     * Created on first use and kept. onActivityResult forwards unmatched OK results to it.
     */
    public PicUpload picUpload() {
        if (picUpload == null) {
            picUpload = new PicUpload(this);
        }
        return picUpload;
    }

    CommentBar commentBar;

    /**
     * Inflates the comment bar only once, adds it to activity_root, and returns the same instance
     * on later calls.
     */
    public CommentBar commentBar() {
        if (commentBar == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.include_comment_bar, null);
            commentBar = new CommentBar(this, view);
            ViewGroup group = (ViewGroup) findViewById(R.id.activity_root);
            group.addView(view);
        }
        return commentBar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page hears pageAppear, pageDisappear and pageDestroy through webobj, so addWebObj
        // must already have run.
        webobj.jsCallBack("pageAppear", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        webobj.jsCallBack("pageDisappear", "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        webobj.jsCallBack("pageDestroy", "");
    }


    private static String getBaseUrl(String url) {
        String base_url = url.replace("http://", "").replace("https://", "");
        int index = base_url.indexOf("/");
        if (index > -1)
            base_url = base_url.substring(0, index);
        if (url.contains("http://"))
            base_url = "http://" + base_url;
        else
            base_url = "https://" + base_url;
        return base_url;
    }

    public static String addGetUrlParameter(String url, String parameter) {
        if (!url.contains(parameter)) {
            return url + (url.contains("?") ? "&" : "?") + parameter;
        } else {
            return url;
        }
    }

    /**
     * Removes the text and then collapses a doubled &. For example, removing k=v from ?a=1&k=v&b=2
     * gives ?a=1&&b=2, which becomes ?a=1&b=2.
     */
    public static String deleteGetUrlParameter(String url, String parameter) {
        return url.replace(parameter, "").replace("&&", "&");
    }

    String picTemp;//当前图片路径，用于回传


    /**
     * Offers camera or gallery for the pending chooser. Dismissing without a choice answers the
     * pending callbacks with null and clears them. hasSelect is reset on every dismiss, so the
     * next sheet starts unselected.
     */
    public void showFileUploadType() {
        final ActionSheet sheet = new ActionSheet(getActivity()) {
            @Override
            public void dismiss() {
                super.dismiss();
                if (!hasSelect && (mUploadMessage != null || mFilePathCallback != null)) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                    }
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(null);
                    }
                    mUploadMessage = null;
                    mFilePathCallback = null;
                }
                hasSelect = false;
            }
        };
        sheet.setItems(new String[]{"拍照", "从手机相册选择"});

        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer item) {
                hasSelect = true;
                switch (item) {
                    case 0:
                        // The photo goes into take_photo under the app's external pictures folder
                        // and is named by the current milliseconds. The FileProvider authority
                        // must match the one the app declares.
                        File imagePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "take_photo");
                        if (!imagePath.exists()) imagePath.mkdirs();
                        File file = new File(imagePath, System.currentTimeMillis() + ".jpg");//创建文件
                        Uri contentUri = FileProvider.getUriForFile(getActivity(), "net.duohuo.magapp.xcsq.fileprovider", file);
                        picTemp = file.getAbsolutePath();//保存文件路径，用于回调
                        //启动相机程序
                        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Each activity that handles the capture intent is granted write access to
                        // the URI, so that whichever camera app runs can write the photo there.
                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(getImageByCamera, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                        startActivityForResult(getImageByCamera, file_chooser_camera);
                        break;
                    case 1:
                        // Gallery route: any openable image content, offered through a chooser.
                        // The result comes back under file_chooser_result_code.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);

                        intent.setType("image/*");
                        getActivity().startActivityForResult(
                                Intent.createChooser(intent, "完成操作需要使用"),
                                file_chooser_result_code);
                        break;
                }
            }
        });
        sheet.show(getActivity());
    }

    /**
     * Set when an item is chosen, so the sheet's dismiss does not answer the pending callbacks
     * with null.
     */
    boolean hasSelect = false;


}
