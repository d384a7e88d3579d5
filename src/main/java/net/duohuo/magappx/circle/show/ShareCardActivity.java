/*
 * Builds a share card screen from intent extras. A userTag of "1" gives a personal card; any other
 * value gives a topic or group card. Both kinds show a QR code for linkUrl and an optional header
 * background, plus either an HTML rules section in a height-capped WebView or a description line.
 * Once layout is done the card box size is recorded. Tapping the navigator share action renders
 * the box to a bitmap through getScreen, shrinks it to 720 px wide when it is wider, and passes it
 * with the text fields to a SharePopWindow. The web client's page-finished flag decides whether
 * link taps go to the WebView or to UrlScheme.
 */
package net.duohuo.magappx.circle.show;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import butterknife.BindString;
import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.R;
import com.zxing.encoding.EncodingHandler;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.web.WebObj;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName(value = "shareCard")
public class ShareCardActivity extends MagBaseActivity {
    @BindView(net.duohuo.magapp.R.id.share_card_box)
    LinearLayout shareCardBoxV;
    @Inject
    UserPreference preference;
    @BindString(R.string.app_name)
    String appName;
    @Extra(def = "hello")
    String linkUrl;
    @Extra
    String userTag;
    @Extra
    String groupIconSrc;
    @Extra(def = "")
    String certPicUrl;
    @Extra
    String activityRules;
    @BindView(net.duohuo.magapp.R.id.web_fade)
    View webFadeV;
    @BindView(R.id.webView)
    WebView webView;
    @Extra
    String topicTitle;
    @Extra
    String userId;
    @BindView(net.duohuo.magapp.R.id.medal)
    SimpleDraweeView medalV;
    @Extra(def = "")
    String medalPicUrl;
    @Extra
    String des;
    @BindView(net.duohuo.magapp.R.id.des)
    TextView desV;
    @Extra
    String topicTag;
    @Extra
    String topicHeadUrl;
    @Extra
    String topicHeadBgUrl;

    @BindView(net.duohuo.magapp.R.id.inviteBox)
    View inviteBoxV;
    @BindView(net.duohuo.magapp.R.id.qrcodeBox)
    View qrcodeBoxV;
    @BindView(net.duohuo.magapp.R.id.topic_headBg)
    FrescoImageView topicHeadBgV;
    @BindView(net.duohuo.magapp.R.id.topic_head)
    FrescoImageView topicHeadV;
    @BindView(net.duohuo.magapp.R.id.avatar)
    FrescoImageView avatarV;
    @BindView(net.duohuo.magapp.R.id.tip)
    TextView tipV;
    @BindView(net.duohuo.magapp.R.id.descerntips)
    TextView descerntipsV;
    @BindView(net.duohuo.magapp.R.id.name)
    TextView nameV;
    @BindView(net.duohuo.magapp.R.id.topicTitle)
    TextView topicTitleV;
    @BindView(net.duohuo.magapp.R.id.fromApp)
    TextView fromAppV;
    @BindView(net.duohuo.magapp.R.id.qrcode)
    ImageView qrcodeV;

    //用户信息
    @BindView(net.duohuo.magapp.R.id.userHomeqrcodeBox)
    View userHomeqrcodeBoxV;
    @BindView(net.duohuo.magapp.R.id.head_box)
    ViewGroup headBox;
    @BindView(net.duohuo.magapp.R.id.user_head)
    FrescoImageView userHeadV;
    @BindView(net.duohuo.magapp.R.id.head_tag)
    FrescoImageView headTag;
    @BindView(net.duohuo.magapp.R.id.userhomeqrcode)
    ImageView userhomeqrcodeV;//二维码
    @BindView(net.duohuo.magapp.R.id.userHomefromApp)
    TextView userHomefromAppV;

    //图片的长宽
    private int imageWidth;
    private int imageHeight;
    private int displayWidth;
    private int maxWebHeight;//webview显示区域的最大高度
    /**
     * Starts true, so the first getScreen folds the WebView height into imageHeight and then
     * clears the flag. Every later capture reuses that adjusted height.
     */
    boolean isLoadFinished = true;
    boolean loadFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(net.duohuo.magapp.R.layout.activity_share_card);

        // Card width is the screen width minus 30dp. The header background size and the web area
        // cap are both derived from it.
        displayWidth =  IUtil.getDisplayWidth()-IUtil.dip2px(this, 30);
        int twodp = IUtil.dip2px(this, 2);
        // Only the exact string "1" selects the personal card. A null or any other userTag falls
        // through to the topic or group layout.
        boolean isUserHome = "1".equals(userTag);

        Bitmap logo = BitmapFactory.decodeResource(getResources(), net.duohuo.magapp.R.drawable.ic_launcher);
        // The QR code is built once at 70dp with the launcher icon as its logo. Each branch
        // assigns it to the QR view that branch makes visible.
        Bitmap bitmap = EncodingHandler.createQRImage(linkUrl,IUtil.dip2px(this, 70), logo);
        if(isUserHome){//个人名片
            setTitle("名片");
            inviteBoxV.setVisibility(View.GONE);
            qrcodeBoxV.setVisibility(View.GONE);
            topicHeadV.setVisibility(View.GONE);

            userHomeqrcodeBoxV.setVisibility(View.VISIBLE);
            headBox.setVisibility(View.VISIBLE);
            String fromApp = "来自" + " 「" + appName + "APP」";
            userhomeqrcodeV.setImageBitmap(bitmap);
            userHomefromAppV.setText(fromApp);
            userHeadV.loadView(topicHeadUrl, net.duohuo.magapp.R.drawable.default_card_head, true);
            String headTagUrl = certPicUrl;
            // An empty or null certPicUrl hides the tag overlay instead of loading a placeholder.
            if (TextUtils.isEmpty(headTagUrl)) {
                headTag.setVisibility(View.GONE);
            } else {
                headTag.setVisibility(View.VISIBLE);
                headTag.loadView(headTagUrl, net.duohuo.magapp.R.color.image_def);
            }
            String url = medalPicUrl;
            if (TextUtils.isEmpty(url)) {
                medalV.setVisibility(View.GONE);
            } else {
                medalV.setVisibility(View.VISIBLE);
                FrescoResizeUtil.loadPic(medalV, API.fixUrl(url));
            }
            topicTitleV.setText(topicTitle);

        }else{//话题和群的名片，非个人
            medalV.setVisibility(View.GONE);
            // topicTag "1" selects topic wording and wraps the title in '#', so "Cats" is shown as
            // "#Cats#". Any other value uses group wording with the title left as it is.
            boolean isTopic = "1".equals(topicTag);
            String action = isTopic ? "话题名片" : "名片分享";
            setTitle(action);
            String contact = isTopic ? "我发现了一个超好玩的话题，一起参与吧！" : "我在这里，你也来吧！";
            String descContact = isTopic ? "长按识别二维码，进入话题主页" : "长按识别二维码，一起交流互动吧！";
            tipV.setText(contact);
            descerntipsV.setText(descContact);

            topicTitleV.setText(isTopic ? "#" + topicTitle + "#" : topicTitle);

            qrcodeV.setImageBitmap(bitmap);
            fromAppV.setText("来自" + " 「" + appName + "APP」");
            avatarV.loadView(preference.getHead(), net.duohuo.magapp.R.drawable.default_card_head);
            avatarV.asCircle(twodp);
            // A logged-in user is shown by stored name plus the invitation suffix. Otherwise a
            // fixed anonymous inviter text is used.
            nameV.setText(UserApi.checkLogin() ? preference.getName() + " 的邀请" : "一个神秘" + " 的邀请");

            topicHeadV.loadView(topicHeadUrl, net.duohuo.magapp.R.color.image_def);
            topicHeadV.asCircle(twodp);
        }

        boolean hasHeadBg = !TextUtils.isEmpty(topicHeadBgUrl);
        if (hasHeadBg) {
            LinearLayout.LayoutParams headBgParams = (LinearLayout.LayoutParams) topicHeadBgV.getLayoutParams();
            headBgParams.width = displayWidth;
            // This keeps a 276:640 aspect in integer arithmetic. For example, a displayWidth of
            // 1050 gives 1050*276/640 = 289800/640 = 452 px.
            headBgParams.height = (int) (displayWidth * 276 / 640);
            topicHeadBgV.setLayoutParams(headBgParams);
            topicHeadBgV.loadView(topicHeadBgUrl, net.duohuo.magapp.R.color.grey_bg);
        } else {
            topicHeadBgV.setVisibility(View.GONE);
            // With no background the background view is hidden and the topic head's margins are
            // cleared.
            LinearLayout.LayoutParams headParams = (LinearLayout.LayoutParams) topicHeadV.getLayoutParams();
            headParams.setMargins(0, 0, 0, 0);
            topicHeadV.setLayoutParams(headParams);
        }

        if (!TextUtils.isEmpty(activityRules)) {
            // maxWebHeight is set only here, so without rules it stays 0. The cap is 560/670 of
            // the card width, for example 1050*560/670 = 877 px.
            maxWebHeight = (int) (displayWidth * 560 / 670);
            initWebView();
            // The bridge is added after initWebView, so JavaScript is already enabled. Page
            // scripts reach WebObj under the name "MagAndroidClient".
            webView.addJavascriptInterface(new WebObj(this), "MagAndroidClient");
            webView.setVisibility(View.VISIBLE);
            // The rules HTML is loaded from a string with a fixed base URL, so relative links in
            // it resolve against that base.
            webView.loadDataWithBaseURL("https://app.magcard.example/", activityRules, "text/html", "utf-8", null);

            ViewTreeObserver webVto = webView.getViewTreeObserver();
            webVto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int height = webView.getMeasuredHeight();
                    // The measured height is 0 before layout, so the listener keeps waiting. At
                    // the first non-zero height it removes itself and runs the check once.
                    if (height != 0) {
                        webView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // A taller page is clamped to the same 560/670 height as maxWebHeight, and
                        // the fade overlay is shown to mark the cut.
                        if (height > maxWebHeight) {
                            LinearLayout.LayoutParams webViewLParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                            webViewLParams.width = displayWidth;
                            webViewLParams.height = (int) (displayWidth * 560 / 670);
                            webView.setLayoutParams(webViewLParams);
                            webFadeV.setVisibility(View.VISIBLE);
                        }
                    }
                    // Returning false cancels the current draw pass, including the pass in which
                    // the height was first seen.
                    return false;
                }
            });
        } else {
            // Without rules the personal card always shows a description, using a fallback line
            // when des is empty. Other cards show des only when it is non-empty.
            if (isUserHome) {
                desV.setVisibility(View.VISIBLE);
                String value = TextUtils.isEmpty(des) ? "这是我的秘密空间，进来看看？" : des;
                desV.setText(value);
            } else {
                if (!TextUtils.isEmpty(des)) {
                    desV.setVisibility(View.VISIBLE);
                    desV.setText(des);
                }
            }
        }
        setDataNavi();

        // The box size is known only after layout. The listener removes itself on its first call,
        // so later layout passes do not reset imageHeight after getScreen has added to it.
        shareCardBoxV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                shareCardBoxV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageWidth = shareCardBoxV.getWidth();
                imageHeight = shareCardBoxV.getHeight();
            }
        });
    }

    private void setDataNavi() {
        getNavigator().setActionText("分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopWindow shareSheet = new SharePopWindow(getActivity());
                shareSheet.hideOtherFunction();
                Share share = new Share();
                // Each tap takes a fresh capture. getScreen can return null when its memory check
                // fails, which is why the null test comes before scaling.
                Bitmap mBitmap = getScreen();
                if (mBitmap != null && mBitmap.getWidth() > 720){
                    mBitmap = setImgSize(mBitmap);
                }
                share.mBitmap = mBitmap;
                share.type = 1;
                share.platforms = "ALL";
                share.pic = topicHeadUrl;
                share.title = topicTitle;
                share.description = TextUtils.isEmpty(des) ? "暂无签名" : des;
                share.coverPicUrl = groupIconSrc;
                share.shareType = share.isOpen;
                share.typeText = share.personalCard;
                share.toChatUrl = UrlScheme.appcode + "://userHome?userId=" + userId;
                shareSheet.setShare(share);
                // The card option is hidden because the sheet is opened from the card itself.
                shareSheet.hideShareCard();
                shareSheet.show(getActivity());
            }
        });
    }

    //指定bitmap 的大小
    public Bitmap setImgSize(Bitmap bm) {
        // Both axes are scaled by 720/width to keep the aspect ratio. For example, 1080×2000
        // scales by 0.667 to about 720×1333, with filtering on.
        int width = bm.getWidth();
        int height = bm.getHeight();

        float scaleWidth = 720f/width;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    //获取bitmap
    public Bitmap getScreen() {
        // On the first call only, the WebView height, capped at maxWebHeight, is added to the
        // layout-recorded height. With no rules maxWebHeight is 0, so any web height is capped to
        // 0 and nothing is added.
        if (isLoadFinished) {
            int maxHeight = maxWebHeight;
            int height = webView.getHeight() > maxHeight ? maxHeight : webView.getHeight();
            imageHeight += height;
            if (shareCardBoxV.getHeight() != 0){
                // If the sum exceeds the card box height plus the web content height, the card box
                // height alone is used.
                if (imageHeight > shareCardBoxV.getHeight() + webView.getContentHeight()){
                    imageHeight = shareCardBoxV.getHeight();
                }
            }
            isLoadFinished = false;
        }

        // A one-pixel-high bitmap is made only to read the row byte count for this width.
        Bitmap bmp = Bitmap.createBitmap(imageWidth, 1, Bitmap.Config.ARGB_8888);
        // For example, a width of 1000 in ARGB_8888 gives 4000 bytes per row, so 2000 rows give
        // 8,000,000 bytes.
        int byteCount = bmp.getRowBytes() * imageHeight;
        long availMemory = getAvailMemory();
        Bitmap bmp1 = null;
        // The full bitmap is allocated only when that estimate is below getAvailMemory, which
        // returns the runtime's maximum heap size. Otherwise null is returned.
        if (byteCount < availMemory) {
            bmp1 = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp1);
            // Filling with white first gives transparent parts of the card a white background in
            // the shared image.
            canvas.drawColor(Color.WHITE);
            shareCardBoxV.draw(canvas);
        }
        return bmp1;
    }

    private long getAvailMemory() {
        Runtime rt = Runtime.getRuntime();
        long MaxMemory = rt.maxMemory();
        return MaxMemory;
    }

    /**
     * The client and settings must be in place before onCreate loads the rules HTML. Before
     * KitKat, image loading starts off and onPageFinished turns it on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        MagWebViewClient webViewClient = new MagWebViewClient();
        webView.setWebViewClient(webViewClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        // Geolocation requests are allowed for the asking origin without retaining the grant, so
        // each origin is asked again later.
        WebChromeClient chromeclient = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 允许使用定位服务
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        };
        webView.setWebChromeClient(chromeclient);
        WebSettings webSettings = webView.getSettings();
        // Exceptions from setPluginState are swallowed so the rest of the settings are still
        // applied.
        try {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        } catch (Exception e) {
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String dir = FileUtil.getCacheDir().getPath();
        webSettings.setDatabasePath(dir);
        // The app cache is limited to 8 MiB. The database, app cache and geolocation paths all use
        // FileUtil's cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = FileUtil.getCacheDir().getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webView.requestFocus();
    }

    public class MagWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            // Before the first page finishes, returning false lets the WebView handle navigation
            // itself. After loadFinished is set, every URL is routed to UrlScheme.toUrl and the
            // WebView's own load is cancelled.
            if (loadFinished) {
                UrlScheme.toUrl(getActivity(), url);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap icon) {
        }

        @Override
        public void onPageFinished(WebView webview, String url) {
            super.onPageFinished(webview, url);
            // This pairs with initWebView: it turns image loading on when it was left off on older
            // platforms.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            loadFinished = true;
        }

        @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view,
                                    WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * With an empty body, errors reported through this older callback have no effect on the
         * card.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
        }

    }
}
