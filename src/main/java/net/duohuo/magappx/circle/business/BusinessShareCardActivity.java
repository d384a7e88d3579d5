/*
 * Builds a merchant share card screen from the merchant JSON and link URL passed in the intent. It
 * fills the header, cover and store views, renders the merchant's HTML content in a WebView, and
 * draws a QR code for the link. When the page finishes loading, a delayed handler message caps the
 * WebView height at maxWebHeight and shows a fade overlay. A global layout listener stores the
 * card box size, which getScreen grows by the capped WebView height on its first call before
 * drawing the box into a bitmap. The share action scales that bitmap to at most 720 pixels wide
 * and passes it to SharePopWindow.
 */
package net.duohuo.magappx.circle.business;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zxing.encoding.EncodingHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.BuildConfig;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.web.WebObj;
import net.duohuo.magappx.main.login.model.UserPreference;

public class BusinessShareCardActivity extends MagBaseActivity {
  @BindView(R.id.share_card_box)
  LinearLayout shareCardBoxV;
  @BindView(R.id.avatar)
  FrescoImageView avatarV;
  @BindView(R.id.froum_user)
  TextView namev;
  @BindView(R.id.pic)
  FrescoImageView picV;
  @BindView(R.id.heard)
  FrescoImageView heardv;
  @BindView(R.id.store_name)
  TextView storeNameV;
  @BindView(R.id.leav)
  FrescoImageView leaV;
  @BindView(R.id.des)
  TextView desV;
  @BindView(R.id.phone)
  TextView phoneV;
  @BindView(R.id.address)
  TextView addressV;

  @BindView(com.umeng.R.id.webView)
  WebView webView;
  @BindView(R.id.web_fade)
  View webFadeV;
  @BindView(R.id.qrcode)
  ImageView qrcodeV;
  @BindView(R.id.fromApp)
  TextView fromAppV;
  @BindString(com.umeng.R.string.app_name)
  String appName;
  @BindView(R.id.new_activity)
  TextView newActivity;
  /**
   * Holds the parsed merchant extra. onCreate replaces it, and the share click reads "group_icon"
   * and "merchant_id" from it later.
   */
  JSONObject jsonObject=new JSONObject();
  String url = "";

  String heardPic = "";
  String name = "";
  String des = "";
  /**
   * Turns true on the first onPageFinished. After that, MagWebViewClient routes navigations to
   * UrlScheme instead of letting the WebView load them.
   */
  boolean loadFinished = false;
  /**
   * Cap on the visible WebView height, kept at a 670:560 width-to-height ratio of displayWidth.
   */
  private int maxWebHeight;
  /**
   * Guards the one-time growth of imageHeight in getScreen, so repeated share clicks do not keep
   * adding the WebView height.
   */
  boolean isLoadFinished = true;

  private int displayWidth;

  /**
   * Capture size for the card box. The layout listener sets it, and getScreen may add the WebView
   * height to imageHeight.
   */
  private int imageWidth;
  private int imageHeight;
  /**
   * Runs on the main thread, so it can resize the WebView. Message 0 comes from onPageFinished. A
   * measured height of 0 means layout is not done, and the WebView is left as is.
   */
  private android.os.Handler mHandler = new android.os.Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if(msg.what == 0) {
        int height = webView.getMeasuredHeight();
        if(height!=0) {
          if (height > maxWebHeight) {
            // Cast to LinearLayout.LayoutParams because the WebView's parent is expected to be a
            // LinearLayout. Width is fixed to displayWidth along with the capped height.
            LinearLayout.LayoutParams webViewLayoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
            webViewLayoutParams.height = maxWebHeight;
            webViewLayoutParams.width = displayWidth;
            webView.setLayoutParams(webViewLayoutParams);
            webFadeV.setVisibility(View.VISIBLE);
          }
        }
      }
    }
  };
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.business_share_card_acyivity);
    // For example, on a 1080 px screen at density 3, 20dp is 60 px, giving displayWidth 1020 and
    // maxWebHeight 1020*560/670 = 852 after integer division.
    displayWidth = IUtil.getDisplayWidth() - IUtil.dip2px(this, 20);
    maxWebHeight = displayWidth * 560 / 670;
    setTitle("商家名片");
    int width = IUtil.getDisplayWidth();
    ViewGroup.LayoutParams params = picV.getLayoutParams();
    params.width = width;
    // The cover is full screen width at 16:9. On a 1080 px screen, 1080*9/16 = 607.
    params.height = width * 9 / 16;
    picV.setWidthAndHeight(width, width * 9 / 16);
    picV.setLayoutParams(params);

    // Caps the store name width at the screen width minus 180dp, leaving room for views beside it.
    // The name wraps content up to that cap.
    int w = IUtil.getDisplayWidth() - IUtil.dip2px(getActivity(), 180);
    ViewGroup.LayoutParams param = storeNameV.getLayoutParams();
    param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    storeNameV.setLayoutParams(param);
    storeNameV.setMaxWidth(w);
    String merchant=getIntent().getStringExtra("merchant");
    // The "merchant" extra must be JSON with "shop_address" as a nested object, since the address
    // line dereferences it without a check.
    jsonObject= JSON.parseObject(merchant);
    url = getIntent().getStringExtra("linkUrl");
    heardPic =jsonObject.getString("head");
    name = jsonObject.getString("title");
    des = jsonObject.getString("des");
    initWebView();
    // Exposes WebObj to page scripts under the name MagAndroidClient. initWebView runs first, so
    // JavaScript is already enabled.
    webView.addJavascriptInterface(new WebObj(getActivity()), "MagAndroidClient");
    avatarV.asCircle(IUtil.dip2px(getActivity(), 5));
    avatarV.loadView(Ioc.get(UserPreference.class).getHead(), R.color.image_def);
    namev.setText(Ioc.get(UserPreference.class).getName() + " 的邀请");
    picV.loadView(jsonObject.getString("cover_pic"), R.color.image_def);
    heardv.loadView(heardPic, R.color.image_def);
    storeNameV.setText(name);
    FrescoResizeUtil.loadPic(leaV, jsonObject.getString("group_icon"));
    desV.setText(des);
    phoneV.setText(jsonObject.getString("phone"));
    addressV.setText(jsonObject.getJSONObject("shop_address").getString("place_des"));
    newActivity.setVisibility(View.GONE);
    // Loads the merchant's HTML "content" field as a string. The base URL is what relative links
    // and the origin resolve against.
    webView.loadDataWithBaseURL("https://app.example/",jsonObject.getString("content"), "text/html", "utf-8", null);

    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
    //generateQRCode
    Bitmap qrcodeBitmap = EncodingHandler.createQRImage(url,  IUtil.dip2px(this, 70), bitmap);
    qrcodeV.setImageBitmap(qrcodeBitmap);
    fromAppV.setText("来自 「" + appName + "APP」");
    setDataNavi();

    // The box size is known only after the first layout pass. The listener removes itself so
    // imageWidth and imageHeight are read once.
    shareCardBoxV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        shareCardBoxV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        imageWidth = shareCardBoxV.getWidth();
        imageHeight = shareCardBoxV.getHeight();
      }
    });
  }

  /**
   * Adds the share action to the navigation bar. Each click captures the card again through
   * getScreen, so the bitmap reflects the current layout.
   */
  private void setDataNavi() {
    getNavigator().setActionText("分享", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SharePopWindow window = new SharePopWindow(getActivity());
        window.hideOtherFunction();
        Share share = new Share();
        Bitmap bitmap = getScreen();
        // getScreen returns null when the capture would exceed the heap limit. In that case the
        // share goes out with a null bitmap.
        if(bitmap!=null && bitmap.getWidth() > 720){
          bitmap = setImgSize(bitmap);
        }

        share.mBitmap = bitmap;
        share.type = 1;
        share.platforms = "ALL";
        share.pic = heardPic;
        share.title = name;
        // An empty or null des falls back to the placeholder text.
        share.description = TextUtils.isEmpty(des) ? "暂无签名" : des;
        share.coverPicUrl = jsonObject.getString("group_icon");
        share.typeText = share.personalCard;
        // Chat card target is an app-scheme userHome URL built from merchant_id.
        share.toChatUrl = UrlScheme.appcode + "://userHome?userId=" + jsonObject.getString("merchant_id");
        share.shareType= share.shareChatCard;
        window.setShare(share);
        window.hideShareCard();
        window.hideShareChat();
        window.hideShareChatItem();
        window.show(getActivity());
      }
    });
  }
  /**
   * Scales both axes by 720/width, which keeps the aspect ratio. For example, 1080x1800 becomes
   * 720x1200. Bitmap.createBitmap with filtering returns a new bitmap, and the input is left as it
   * is.
   */
  public Bitmap setImgSize(Bitmap bm) {
    // 此处可设置想要的大小
    int width = bm.getWidth();
    int height = bm.getHeight();
    float sx = (float) 720 / width;
    float sy = (float) 720 / width;
    Matrix matrix = new Matrix();
    matrix.postScale(sx, sy); // 长和宽放大缩小的比例
    Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    return newbm;
  }
  /**
   * 图片超过内存报错
   *
   * */
  private long getAvailMemory() {// 获取应用可用的最大堆内存
    return Runtime.getRuntime().maxMemory();
  }
  /**
   * Draws shareCardBoxV onto a white canvas of imageWidth by imageHeight. It returns null when the
   * pixel byte count reaches the heap ceiling. It relies on the layout listener having set
   * imageWidth, since a 0 width makes createBitmap throw.
   */
  public Bitmap getScreen() {
    Bitmap bmp1 = null;
    if (isLoadFinished) {
      int i;
      // Adds min(WebView height, maxWebHeight) to the stored box height. For example, with a 1500
      // px box and a 900 px WebView capped at 852, the capture height becomes 2352.
      if (webView.getHeight() > maxWebHeight) {
        i = maxWebHeight;
      } else {
        i = webView.getHeight();
      }

      imageHeight += i;

      // If the grown height exceeds the box height plus the page content height, it falls back to
      // the box height alone.
      if ((shareCardBoxV.getHeight() != 0 && imageHeight > shareCardBoxV.getHeight() + webView.getContentHeight())) {
        imageHeight = shareCardBoxV.getHeight();
      }
      isLoadFinished = false;
    }
    // A one-row probe bitmap whose row byte count (4 bytes per pixel for ARGB_8888) is multiplied
    // by the height to estimate the full bitmap size.
    Bitmap bmp = Bitmap.createBitmap(imageWidth, 1, Bitmap.Config.ARGB_8888);
    int rowBytes = bmp.getRowBytes();
    if(imageHeight * rowBytes >= getAvailMemory()) {//超过可用的图片内存大小 则会报错

    } else {
      bmp1 = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bmp1);
      canvas.drawColor(Color.WHITE);
      shareCardBoxV.draw(canvas);
    }
    return bmp1;
  }

  /**
   * Replaces share_qrcode.png in the cache directory with a fresh PNG capture and returns its
   * path. The path is returned even when writing fails, because exceptions are only printed.
   */
  private String getPicPath() {
    final File f = new File(FileUtil.getCacheDir(), "share_qrcode.png");
    if (f.exists()) {
      f.delete();
    }
    FileOutputStream out;
    try {
      out = new FileOutputStream(f);
      getScreen().compress(Bitmap.CompressFormat.PNG, 90, out);
      out.flush();
      out.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return FileUtil.getCacheDir() + "/share_qrcode.png";
  }

  @SuppressLint("SetJavaScriptEnabled")
  public void initWebView() {
    MagWebViewClient client = new MagWebViewClient();
    webView.setWebViewClient(client);
    // Image loading is turned off before API 19 so text renders first. onPageFinished turns it
    // back on.
    if (Build.VERSION.SDK_INT >= 19) {
      webView.getSettings().setLoadsImagesAutomatically(true);
    } else {
      webView.getSettings().setLoadsImagesAutomatically(false);
    }
    WebChromeClient chromeclient = new WebChromeClient() {
      @Override
      public void onGeolocationPermissionsShowPrompt(String origin,
                                                     GeolocationPermissions.Callback callback) {
        //把授权交给WebView，这里默认是不给WebView访问地理位置权限的
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
      }
    };
    webView.setWebChromeClient(chromeclient);
    webView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returning true consumes the long press, so the WebView shows no default selection or
        // context menu.
        return true;
      }

    });

    WebSettings webSettings = webView.getSettings();

    // setPluginState can throw on newer platform levels, and the empty catch lets setup continue.
    try {
      webSettings.setPluginState(WebSettings.PluginState.ON);
    } catch (Exception e) {

    }
    if(Build.VERSION.SDK_INT>=21){
      // On API 21 and above, lets HTTPS pages load some HTTP subresources.
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    webSettings.setJavaScriptEnabled(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
    // App cache, database and geolocation storage all point at the app's shared cache directory.
    webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
    String appCacheDir = FileUtil.getCacheDir().getPath();
    webSettings.setAppCachePath(appCacheDir);
    webSettings.setAllowFileAccess(true);
    webSettings.setAppCacheEnabled(true);
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webSettings.setGeolocationEnabled(true);
    String dir =FileUtil.getCacheDir().getPath();
    webSettings.setDatabasePath(dir);
    webSettings.setGeolocationDatabasePath(dir);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops a pending height message so the handler does not touch the WebView after the activity
    // is gone.
    mHandler.removeCallbacksAndMessages(null);
  }
  public class MagWebViewClient extends WebViewClient {

    /**
     * Before the first page finishes, returns false so the WebView loads the URL itself. After
     * that, every URL goes to UrlScheme.toUrl and returns true to block in-page loading.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      boolean isUrl =false;
      if(loadFinished){
        UrlScheme.toUrl(getActivity(), url);
        isUrl = true;
      }
      return isUrl;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (!webView.getSettings().getLoadsImagesAutomatically()) {
        webView.getSettings().setLoadsImagesAutomatically(true);
      }
      loadFinished = true;
      // Waits 50 ms so the WebView height is measured after layout before the handler caps it.
      mHandler.sendEmptyMessageDelayed(0, 50);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
      // Only builds with foreignMarket ask the user. A dialog result of -1 proceeds and any other
      // value cancels. All other builds cancel the load.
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
  }

}
