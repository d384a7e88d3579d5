/*
 * Keeps cookies in memory, keyed by the host that set them. OkHttp calls saveFromResponse after
 * each response and loadForRequest before each request. Every method locks on the jar, so network
 * threads and a UI call to sync or clear never interleave. Nothing is stored on disk, so the
 * cookies last only as long as the process.
 */
package net.duohuo.core.net;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 内存中的 Cookie：按域名保存，可同步给 WebView，可清空
 */
public class SimpleCookieJar implements CookieJar {

    /**
     * LinkedHashMap keeps hosts in first-seen order, which is also the order in which cookies are
     * pushed to WebView.
     */
    private final Map<String, List<Cookie>> cookies = new LinkedHashMap<String, List<Cookie>>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        List<Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new ArrayList<Cookie>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : list) {
            Iterator<Cookie> it = hostCookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // A new cookie replaces any stored one with the same name and path for that host,
                // so a refreshed cookie does not sit beside the old one.
                if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            hostCookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<Cookie>();
        long now = System.currentTimeMillis();
        // Every host's list is scanned, not only the request host's; cookie.matches applies the
        // domain, path and secure rules, so a cookie set for a parent domain can reach subdomains.
        for (List<Cookie> hostCookies : cookies.values()) {
            Iterator<Cookie> it = hostCookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                // Expired cookies are removed from storage during the scan. OkHttp gives cookies
                // with no expiry a far-future expiresAt, so those stay.
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    /**
     * 把保存的 Cookie 写给 WebView
     */
    public synchronized void synCookieToWebView() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, List<Cookie>> entry : cookies.entrySet()) {
            for (Cookie cookie : entry.getValue()) {
                // Each cookie is set against its host key in its Set-Cookie header form from
                // toString.
                cookieManager.setCookie(entry.getKey(), cookie.toString());
            }
        }
        // flush writes the WebView cookie store to persistent storage.
        cookieManager.flush();
    }

    public synchronized void clearCookie() {
        cookies.clear();
        // This also wipes WebView's own cookies, including ones it set itself. The null argument
        // means no completion callback.
        CookieManager.getInstance().removeAllCookies(null);
    }
}
