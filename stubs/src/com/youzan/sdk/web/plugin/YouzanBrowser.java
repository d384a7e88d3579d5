// Stand-in for the Youzan shop SDK's YouzanBrowser: a plain WebView that keeps the subscribed events;
// sharePage() hands the current page (title, url) to the share events, sync() sets the shop cookie, and
// pageNeedsUser(needLogin) is what the shop page does when it needs the user: it calls the auth events.
package com.youzan.sdk.web.plugin;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.event.AbsAuthEvent;
import com.youzan.sdk.event.AbsShareEvent;
import com.youzan.sdk.event.Event;
import com.youzan.sdk.model.goods.GoodsShareModel;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView implements YouzanClient {
	private final List<Event> events = new ArrayList<>();

	public YouzanBrowser(Context context) {
		super(context);
	}

	public YouzanBrowser(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public YouzanClient subscribe(Event event) {
		if (event != null) events.add(event);
		return this;
	}

	public void sharePage() {
		GoodsShareModel model = new GoodsShareModel(getTitle(), "", "", getUrl());
		for (Event e : new ArrayList<>(events)) {
			if (e instanceof AbsShareEvent) ((AbsShareEvent) e).call(this, model);
		}
	}

	public void pageNeedsUser(boolean needLogin) {
		for (Event e : new ArrayList<>(events)) {
			if (e instanceof AbsAuthEvent) ((AbsAuthEvent) e).call(this, needLogin);
		}
	}

	public void sync(YouzanToken token) {
		if (token == null || token.getCookieKey() == null || token.getCookieKey().isEmpty()) return;
		String url = getUrl();
		if (url != null) {
			CookieManager.getInstance().setCookie(url, token.getCookieKey() + "=" + token.getCookieValue());
		}
	}

	public boolean receiveFile(int requestCode, Intent data) {
		return false;
	}

	public boolean pageGoBack() {
		if (canGoBack()) {
			goBack();
			return true;
		}
		return false;
	}
}
