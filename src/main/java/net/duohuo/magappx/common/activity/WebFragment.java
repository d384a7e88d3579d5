/*
 * Hosts a single web page inside a tab, loading the "url" argument into a WebView with JavaScript,
 * DOM storage, caching and geolocation switched on and a "MagAndroidClient" script bridge
 * attached. The view and page are built once and then reused. The page client's loadFinished flag
 * splits navigation in two: until the first page finishes, the WebView follows links and redirects
 * itself, and afterwards every link is handed to UrlScheme.toUrl instead. Location requests and
 * certificate errors are each put to the user in a dialog before the WebView is answered.
 */
package net.duohuo.magappx.common.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.R;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.web.WebObj;
import net.duohuo.magappx.main.indextab.TabFragment;

public class WebFragment extends TabFragment {

	View view;
	/**
	 * Set true by onPageFinished; read by shouldOverrideUrlLoading to decide whether a navigation
	 * stays in the WebView.
	 */
	boolean loadFinished = false;

	// 网页链接
	String url;

	/**
	 * 网页内容
	 */
	@BindView(R.id.webView)
	WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The null check makes later onCreateView calls return the cached view without reloading
		// the page, so scroll and history survive a recreated view.
		if (webView == null) {
			loadFinished = false;
			view = inflater.inflate(net.duohuo.magapp.R.layout.include_webview, null);
			ButterKnife.bind(this, view);
			initWebView();
			// The fragment must be created with an arguments bundle that holds "url"; without a
			// bundle this line throws.
			url = getArguments().getString("url");
			webView.addJavascriptInterface(new WebObj((MagBaseActivity) getActivity()),
					"MagAndroidClient");
			webView.loadUrl(url);
		}
		return view;
	}
	

	 @Override
     public void onActivityCreated(Bundle savedInstanceState) {
          super.onActivityCreated(savedInstanceState);
     }
	 

	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView() {
		// 设置Web视图
		MagWebViewClient client = new MagWebViewClient();
		webView.setWebViewClient(client);
		// Below API 19, images stay off during the first load and onPageFinished turns them back
		// on, so text can show before images arrive.
		if (Build.VERSION.SDK_INT >= 19) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
		WebChromeClient chromeclient = new WebChromeClient() {

			@Override
			public void onGeolocationPermissionsShowPrompt(final String origin,
					final GeolocationPermissions.Callback callback) {
				Ioc.get(IDialog.class).showDialog(getActivity(), "提示",
						origin + " 请求获取您的位置,是否允许？", "拒绝", "允许", new DialogCallBack() {
							@Override
							public void onClick(int what) {
								// A dialog result of -1 grants this origin's location request and
								// any other value denies it; the last argument false keeps the
								// choice from being stored.
								callback.invoke(origin, what == -1, false);
							}
						});
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}

			
		};
		webView.setWebChromeClient(chromeclient);
		WebSettings webSettings = webView.getSettings();
		// Any exception from the plugin setting is ignored, so the remaining settings are still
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
		// The same cache directory holds the web database, the app cache and the geolocation
		// database.
		String dir = FileUtil.getCacheDir().getPath();
		webSettings.setDatabasePath(dir);
		// 8m
		webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
		String appCacheDir = FileUtil.getCacheDir().getPath();

		webSettings.setAppCachePath(appCacheDir);
		webSettings.setAllowFileAccess(true);

		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath(dir);
		if (Build.VERSION.SDK_INT >= 21) {
			// Compatibility mode lets an https page load some http resources on API 21 and above.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.requestFocus();

	}

	ValueCallback<Uri> mUploadMessage;

	
	
	public class MagWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load the URL itself. Once a page has finished, the
			// URL goes to UrlScheme.toUrl and true tells the WebView not to load it.
			boolean loadFinish = false;
			if (loadFinished) {
				UrlScheme.toUrl(getContext(), url);
				loadFinish = true;
			}
			return loadFinish;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (!webView.getSettings().getLoadsImagesAutomatically()) {
				webView.getSettings().setLoadsImagesAutomatically(true);
			}
			loadFinished = true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		@TargetApi(21)
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
			super.onReceivedError(view, request, error);
		}

		/**
		 * Errors reported through this older callback are dropped, with no error page or message.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler,
				SslError error) {
			// 证书有问题时由用户决定是否继续
			Ioc.get(IDialog.class).showDialog(getActivity(), "提示",
					"该网站https证书存在问题,是否继续？", "停止", "继续", new DialogCallBack() {
						@Override
						public void onClick(int what) {
							// -1 continues loading despite the certificate error; any other dialog
							// result cancels the load.
							if (what == -1) {
								handler.proceed();
							} else {
								handler.cancel();
							}
						}
					});

		}
	}

}
