/*
 * Shows a web page with an app bridge object, a share button in the navigator and optional
 * pull-to-refresh. onCreate loads the injected url, hooks a navigator button that asks the page's
 * MagAndroidClient script object to share, and listens on the EventBus for "finish" until
 * onDestroy removes that listener. showWindow builds the share sheet. It fills the collect,
 * manage, report and extra menu items from the page config JSON held by webobj, and sends sheet
 * results back to the page through webobj.jsCallBack.
 */
package net.duohuo.magappx.common.web;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.comp.share.Collect;
import net.duohuo.magappx.common.comp.share.ManageComp;
import net.duohuo.magappx.common.comp.share.ReportComp;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class CommonWebActivity extends BaseWebActivity {

	public static final int phone_bind_code = 1004;

	public static final int map_Pick_code = 1011;
	/**
	 * The default here matches the one the $$Proxy injector applies when the extra is absent or
	 * empty.
	 */
	@Extra(def = "http://demo.example/admin/jstest.html")
	String url;
	@Extra
	String accountType;
	@BindView(R.id.icons)
	FrescoImageView icons;
	@BindView(R.id.navi_back_text)
	TextView textBack;
	@BindView(R.id.navi_close_text)
	TextView naviCloseText;
	@BindView(R.id.attention)
	TextView textAttention;
	@BindView(R.id.navi_title)
	TextView naviTitle;
	@BindView(R.id.icon_navi_back)
	ImageView iconNaviBack;

	/**
	 * Kept so onDestroy can unregister the same "finish" listener that onCreate registers.
	 */
	EventBus bus;

	@Inject
    UserPreference preference;

	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindColor(R.color.white)
	int white;
	@BindColor(R.color.navigator_bg)
	int navigatorBg;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		bus = Ioc.get(EventBus.class);
		// Registered under this class's simple name, so any "finish" event fired on the bus closes
		// this screen; onDestroy removes it with the same key.
		bus.registerListener("finish", getClass().getSimpleName(),
				new OnEventListener() {
					@Override
					public boolean doInUI(Event event) {
						finish();
						return super.doInUI(event);
					}
				});
		// Passing false means refresh is enabled only for forum thread view pages.
		loadMoreMessage(false);
		addWebObj(new WebObj(this));
		loadUrl(url);
		this.getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the share request to the page's MagAndroidClient object with the argument
				// ALL instead of opening a sheet here.
				webView.loadUrl("javascript:window.MagAndroidClient.share('ALL');");
			}
		});
		naviCloseText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeWin();
			}
		});
		icons.setCircle(getResources().getColor(R.color.navigator_bg));
	}

	public void loadMoreMessage(boolean isicon) {
		// Needs the layout and web view in place and a non-empty url; otherwise the refresh
		// setting is left untouched.
		if(swipeRefreshLayout==null || webView ==null|| TextUtils.isEmpty(url)){
			return;
		}
		// Disabled by default, and turned back on only when the url contains the thread view path
		// or the caller passes isicon true.
		swipeRefreshLayout.setEnabled(false);
		if(url.contains("/mag/circle/v1/forum/threadViewPage")   || isicon){
			swipeRefreshLayout.setEnabled(true);
			swipeRefreshLayout.setColorSchemeResources(R.color.link, R.color.blue, R.color.yellow, R.color.red);
			swipeRefreshLayout.setOnRefreshListener(
					new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							// The reload runs 600 ms after the pull and clears the spinner itself;
							// reload repeats the web view's current page, not the original url.
							new Handler().postDelayed(new Runnable() {
								@Override public void run() {
									showLoadProgressView();
									webView.reload();
									swipeRefreshLayout.setRefreshing(false);
								}
							}, 600);
						}
					}
			);
		}
	}

	@Override
	public void onWebPageLoadFinished() {
		super.onWebPageLoadFinished();
		// The close text shows only when the web view has history to go back through; with none it
		// is hidden.
		naviCloseText.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
	}

	public void showWindow(Share share) {
		SharePopWindow sheet = new SharePopWindow(getActivity());
		share.toChatUrl =url;
		sheet.setShare(share);
		sheet.hideShareCard();
		sheet.setChatShareUrl(url);
		// Without a config or with an empty "key", the item is collected as a plain web page keyed
		// by its url. Otherwise the title and picture come from shareData when present, and the
		// category, key and owner come from the config.
		if(webobj.getConfigJo()==null || TextUtils.isEmpty(webobj.getConfigJo().getString("key"))){
			Collect collect = new Collect();
			collect.setTitle(share.title);
			collect.setLink(url);
			collect.setCatName("网页");
			collect.setKey(url);
			collect.setPic(share.pic);
			sheet.setCollect(collect);
		}else{
			Collect collect = new Collect();
			JSONObject shareJo = webobj.getConfigJo().getJSONObject("shareData");
			collect.setTitle(shareJo != null ? shareJo.getString("title") : share.title);
			collect.setLink(url);
			collect.setCatName(webobj.getConfigJo().getString("cateName"));
			collect.setKey(webobj.getConfigJo().getString("key"));
			collect.setPic(shareJo != null ? shareJo.getString("picurl") : share.pic);
			collect.setUserId(webobj.getConfigJo().getString("toUserId"));
			sheet.setCollect(collect);
		}
		// The manage entry appears only when shouldmanage is the string "1" and managedata exists.
		// The handler rereads managedata when tapped and acts only on type "thread" (tid) or
		// "info" (info_id).
		if(webobj.getConfigJo()!=null && "1".equals(webobj.getConfigJo().getString("shouldmanage")) && webobj.getConfigJo().getJSONObject("managedata") != null){
			sheet.setManageCallBack(new SharePopWindow.ManageCallBack() {
				@Override
				public void onManage() {
					JSONObject manageJo =  webobj.getConfigJo().getJSONObject("managedata");
					if(manageJo != null) {
                        if ("thread".equals(manageJo.getString("type"))) {
                            ManageComp.manageThread(getActivity(), manageJo.getString("tid"));
                        } else if ("info".equals(manageJo.getString("type"))) {
                            ManageComp.manageInfo(getActivity(), manageJo.getString("info_id"));
                        }
					}
				}
			});
		}


		sheet.setCallBack(new SharePopWindow.CallBack() {
			@Override
			public void onShareSuccess(String share_media) {
				// Success and cancel both report the share channel back to the page, as
				// shareSuccess or shareFailed.
				webobj.jsCallBack("shareSuccess", share_media);
			}

			@Override
			public void onRefresh() {
				showLoadProgressView();
				loadUrl(webView.getUrl());
			}

			@Override
			public void onShareCancle(String share_media) {
				webobj.jsCallBack("shareFailed", share_media);
			}

			@Override
			public void onReport() {
				UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
					@Override
					public void onLogin() {
						JSONObject jo = webobj.getConfigJo();
						// The report type defaults to "3", which reports the web page by url. Type
						// "1" reports a thread using circleId and contentId, and any other type
						// does nothing.
						String reportType = "3";
						if(jo != null && !TextUtils.isEmpty(jo.getString("type"))){
							reportType = jo.getString("type");
						}
						if("1".equals(reportType)) {
							ReportComp comp = new ReportComp(getActivity(), jo.getString("toUserId"));
							comp.reportThreadDetail(jo.getString("circleId"), jo.getString("contentId"));
						}else if("3".equals(reportType)){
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
				// Collecting and un-collecting fire the same "collect" event.
				Ioc.get(EventBus.class).fireEvent("collect");
			}

			@Override
			public void onUnColect() {
				Ioc.get(EventBus.class).fireEvent("collect");
			}
		});
		if(webobj.getConfigJo()!=null){
			// Each actionlist entry whose identifier is threadmanage adds one manage item that
			// opens its own link. actionJson is final per loop pass, so each callback keeps its
			// own entry.
			final JSONArray actionArray = webobj.getConfigJo().getJSONArray("actionlist");
			if(actionArray != null && actionArray.size()>0){
				for(int i=0;i<actionArray.size();i++){
					final JSONObject actionJson = actionArray.getJSONObject(i);
					if("threadmanage".equals(actionJson.getString("identifier"))) {
						sheet.addForumManage(new SharePopWindow.ForumManageCallBack() {
							@Override
							public void onForumManageCallBack() {
								UrlScheme.toUrl(getActivity(), actionJson.getString("link"));
							}
						});
					}
				}
			}
		}
		sheet.show(getActivity());
	}

	private void deleteFromLink(String link){
		if(!TextUtils.isEmpty(link)){
			Net net = Net.url(link);
			// Posts to the link; on success it shows a toast and closes the screen, while an empty
			// link sends nothing.
			net.post(new Task<Result>() {
				@Override
				public void onResult(Result result) {
					if(result.success()){
						showToast("删除成功");
						finish();
					}
				}
			});
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Announces the destroy on the bus before dropping the "finish" listener.
		Ioc.get(EventBus.class).fireEvent("common_web_destory");
		bus.unregisterListener("finish", getClass().getSimpleName());
	}

}
