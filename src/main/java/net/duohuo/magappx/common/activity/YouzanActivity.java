/*
 * Shows store pages in a YouzanBrowser and connects the SDK's login, file-picker and share events
 * to the app. Store credentials live in CacheUtils under three "yz_" keys. getToken packs them
 * into a single reused YouzanToken that is synced into the browser. When the page needs a login,
 * the cached values are cleared and either a new token is requested or the login screen is opened.
 * A "youzanLoginSuccess" bus event then syncs the token and reloads the page. Every finish() goes
 * through closeWin, so browser history is cleared before the activity closes.
 */
package net.duohuo.magappx.common.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.event.AbsAuthEvent;
import com.youzan.sdk.event.AbsChooserEvent;
import com.youzan.sdk.event.AbsShareEvent;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.plugin.YouzanBrowser;
import com.youzan.sdk.web.plugin.YouzanClient;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.share.Collect;
import net.duohuo.magappx.common.comp.share.ReportComp;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.web.BaseWebActivity;
import net.duohuo.magappx.common.web.WebObj;
import net.duohuo.magappx.main.login.UserApi;

public class YouzanActivity extends BaseWebActivity {

    private static final int CODE_REQUEST_LOGIN = 0x101;


    @BindView(R.id.navi_close_text)
    View closeV;

    @BindView(com.umeng.R.id.webView)
    YouzanBrowser mView;

    /**
     * Comes from the "url" intent extra and is reused as the chat, collect and report link in
     * showShareWindow.
     */
    String url;
    private YouzanToken mYouzanToken;

    @Inject
    EventBus bus;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youzan);
        // The handlers are subscribed before the first load, so events raised by the opening page
        // reach them.
        setupYouzanView(mView);
        url = getIntent().getStringExtra("url");
        mYouzanToken=new YouzanToken();
        addWebObj(new WebObj(this));
        loadUrl(url);
        getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	mView.sharePage();
            }
        });

        closeV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWin();
            }
        });
        // The listener is keyed by the class's simple name, and onDestroy removes it with the same
        // key.
        bus.registerListener("youzanLoginSuccess", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // Pushes the latest cached credentials into the browser before reloading, so the
                // page sees the new login.
                mView.sync(getToken());
                mView.reload();
                return super.doInUI(event);
            }
        });
    }



    @Override
    public void loadUrl(String url) {
        mView.loadUrl(url);
    }

    @Override
    public void initWebView() {
    }

    private void setupYouzanView(YouzanClient client) {
        /**
         * 授权插件，当需要获取用户信息时将会回调此方法
         * 可在此回调方法内实现登录，实现完成后调用[YouzanBrowser.sync]方法同步cookie、accesstoken到H5
         */
        client.subscribe(new AbsAuthEvent() {
            @Override
            public void call(View view, boolean needLogin) {
                // needLogin means the page wants a new login, so the old credentials are cleared
                // first and getToken cannot sync them again.
                if (needLogin) {
                    try {//清除之前的token
                        CacheUtils.putString(YouzanActivity.this, "yz_access_token", "");
                        CacheUtils.putString(YouzanActivity.this, "yz_cookie_key", "");
                        CacheUtils.putString(YouzanActivity.this, "yz_cookie_value", "");
                    }catch (Exception e){}
                    if (UserApi.checkLogin()){//已经登录
                        // A user who is already signed in gets a new store token. The page is
                        // refreshed by the "youzanLoginSuccess" listener in onCreate.
                        new UserApi(YouzanActivity.this).initYouZanToken();
                    }else{//没有登录
                    	UrlSchemeProxy.login(YouzanActivity.this).go();
                        // finish() goes through closeWin, so the browser history is cleared as
                        // well.
                        finish();
                    }
                } else if (UserApi.checkLogin()) {
                    // The user is signed in and no new login is needed, so the cached credentials
                    // are synced as they are.
                    mView.sync(getToken());
                } else {
                	UrlSchemeProxy.login(YouzanActivity.this).go();
                    finish();
                }
            }
        });

        /**
         * 选择插件，通过此事件触发需要打开设备文件系统的事件
         */
        client.subscribe(new AbsChooserEvent() {
            @Override
            public void call(View view, Intent chooserIntent, int requestCode) throws ActivityNotFoundException {
                // The request code given by the SDK is passed through unchanged, so
                // onActivityResult can return the file under the same code.
                startActivityForResult(chooserIntent, requestCode);
            }
        });

        /**
         * 分享插件，点击分享按钮时回调此方法
         */
        client.subscribe(new AbsShareEvent() {
            @Override
            public void call(View view, GoodsShareModel shareModel) {
            	// A share with no model or no link is ignored and no window opens.
            	if(shareModel==null||TextUtils.isEmpty(shareModel.getLink())) return;
                Share model=new Share();
                model.title = shareModel.getTitle();
                model.description = shareModel.getDesc();
                model.pic = shareModel.getImgUrl();
                model.url = shareModel.getLink();
                model.platforms = "ALL";
                if (TextUtils.isEmpty(shareModel.getDesc())) {
                	model.description="点击查看详情";
                }
                showShareWindow(model);
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks are forwarded; a cancelled chooser is not passed to the browser.
        if (resultCode == RESULT_OK) {
            mView.receiveFile(requestCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the browser reports it did not step back within its own
        // page history.
        if (!mView.pageGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void closeWin() {
    	mView.clearHistory();
        // super.finish() is called directly because finish() is overridden to call this method.
        super.finish();
    }

    @Override
    public void finish() {
        closeWin();
    }

    /**
     * Refills the one token object from the cache on every call, so callers always get the latest
     * stored credentials.
     */
    public YouzanToken getToken() {
        mYouzanToken.setCookieKey(CacheUtils.getString(this, "yz_cookie_key"));
        mYouzanToken.setCookieValue(CacheUtils.getString(this, "yz_cookie_value"));
        mYouzanToken.setAccessToken(CacheUtils.getString(this, "yz_access_token"));
        return mYouzanToken;
    }


	@Override
	public void onWebPageLoadFinished() {
		super.onWebPageLoadFinished();
		 // The close text is shown only when the web view has a page to go back to.
		 closeV.setVisibility(webView.canGoBack()?View.VISIBLE:View.GONE);
	}
	
	public void showShareWindow (Share share) {
		SharePopWindow sheet = new SharePopWindow(getActivity());
		// Chat sharing and reporting use the page URL from the intent, not the link in the share
		// model.
		share.toChatUrl = url;
		sheet.setShare(share);
		sheet.hideShareCard();
		sheet.setChatShareUrl(url);
		// A collect entry is offered only when the page config has a non-empty "key". Its title
		// and picture come from the config's "shareData" object.
		if (webobj.getConfigJo() != null && !TextUtils.isEmpty(webobj.getConfigJo().getString("key"))) {
			Collect collect = new Collect();
			JSONObject shareJo = webobj.getConfigJo().getJSONObject("shareData");
			collect.setTitle(shareJo.getString("title"));
			collect.setLink(url);
			collect.setCatName(webobj.getConfigJo().getString("cateName"));
			collect.setKey(webobj.getConfigJo().getString("key"));
			collect.setPic(shareJo.getString("picurl"));
			collect.setUserId(webobj.getConfigJo().getString("toUserId"));
			sheet.setCollect(collect);
		}
		sheet.setCallBack(new SharePopWindow.CallBack() {
			
			@Override
			public void onShareSuccess(String share_media) {
				webobj.jsCallBack("shareSuccess",share_media);
			}
			
			@Override
			public void onRefresh() {
				// Shows the loading indicator before reloading so the user sees the refresh start.
				showLoadProgressView();
				mView.reload();
			}
			
			@Override
			public void onReport() {
				UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
					
					@Override
					public void onLogin() {
						// The report type defaults to "3" (report the page URL). "1" reports a
						// thread by circleId and contentId. Any other type does nothing.
						String reportType = "3";
						JSONObject jo = webobj.getConfigJo();
						if (jo != null && !TextUtils.isEmpty(jo.getString("type"))) {
							reportType = jo.getString("type");
						}
						if ("1".equals(reportType)) {
							ReportComp comp = new ReportComp(getActivity(), jo.getString("toUserId"));
							comp.reportThreadDetail(jo.getString("circleId"), jo.getString("contentId"));
						} else if ("3".equals(reportType)){
							ReportComp comp = new ReportComp(getActivity(), null);
							comp.reportWeb(url);
						}
					}
				});
			}

			@Override
			public void onCard() {
				
			}
			});
		sheet.setCollectCallBack(new SharePopWindow.CollectCallBack() {
			@Override
			public void onCollect() {
				// Both collecting and removing a collect fire the same "collect" event.
				Ioc.get(EventBus.class).fireEvent("collect");
			}

			@Override
			public void onUnColect() {
				Ioc.get(EventBus.class).fireEvent("collect");
			}
		});
		sheet.show(getActivity());
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the login listener registered in onCreate, so the bus no longer calls into this
        // activity.
        if (bus != null) {
            bus.unregisterListener("youzanLoginSuccess", getClass().getSimpleName());
        }
    }
    
}
