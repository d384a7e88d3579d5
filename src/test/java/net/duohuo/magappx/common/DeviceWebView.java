package net.duohuo.magappx.common;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView made to act as a device's on the points the app relies on: running a "javascript:" URL
 * leaves the page (its URL, history and headers) as it is, and is kept here as the script the page ran; opening a
 * page adds it to the history, so that back goes to the page before, and then tells the clients that it started,
 * has the title a page without one has (its address), and finished.
 */
@Implements(WebView.class)
public class DeviceWebView extends ShadowWebView {

    @RealObject
    WebView view;

    public final List<String> scripts = new ArrayList<String>();

    public static DeviceWebView of(WebView view) {
        return (DeviceWebView) Shadow.extract(view);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        // A "javascript:" URL is only recorded, so the page's URL, history and headers stay as
        // they were.
        if (url.startsWith("javascript:")) {
            scripts.add(url);
            return;
        }
        super.loadUrl(url, headers);
        // The page enters the history before its callbacks run, so goBack() returns to the page
        // before it.
        pushEntryToHistory(url);
        loaded(url);
    }

    @Implementation
    @Override
    protected void goBack() {
        super.goBack();
        loaded(getUrl());
    }

    private void loaded(final String page) {
        // The callbacks are posted to the main looper, so they run after loadUrl() returns, as
        // they would on a device.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageStarted(view, page, null);
                }
                if (getWebChromeClient() != null) {
                    getWebChromeClient().onReceivedTitle(view, page.substring(page.indexOf("://") + 3));
                    getWebChromeClient().onProgressChanged(view, 100);
                }
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageFinished(view, page);
                }
            }
        });
    }

    /** What the app handed to the page's mag.jsCallBack(id, ...) last, or null. */
    public String callBack(String id) {
        // The id is JSON-quoted as the app writes it. For example, callBack("7") matches
        // javascript:mag.jsCallBack("7","x"); and returns x.
        String head = "javascript:mag.jsCallBack(" + JSON.toJSONString(id) + ",";
        String found = null;
        for (String script : scripts) {
            if (script.startsWith(head)) {
                // The argument between the comma and the closing ");" is parsed as a JSON string.
                // A later script replaces an earlier find, so the last call wins.
                found = JSON.parseObject(script.substring(head.length(), script.length() - ");".length()), String.class);
            }
        }
        return found;
    }
}
