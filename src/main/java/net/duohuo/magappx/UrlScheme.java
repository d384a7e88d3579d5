/*
 * Routes a link string to a screen. Links in the app's own scheme open a mapped activity, or a
 * mapped fragment hosted in FragmentDisplayActivity, while http(s) links open a web or Youzan
 * activity and anything else goes to the system through ACTION_VIEW. Before routing, toUrl()
 * rewrites known wap URLs into the app scheme using rules that initJson() loads from an asset, so
 * initJson() must run first for any rule to apply. Query strings are split into Bundles by
 * getParamMap() and rebuilt by buildLink(). The static preLink carries the rewritten link from the
 * public toUrl() to the private one for web intents.
 */
package net.duohuo.magappx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.ThreadPostActivity;
import net.duohuo.magappx.circle.forum.ThreadSortActivity;
import net.duohuo.magappx.circle.show.ShowPostActivity;
import net.duohuo.magappx.common.activity.WebFragment;
import net.duohuo.magappx.common.activity.YouzanActivity;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.web.CommonWebActivity;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.login.UserApi;

import org.apache.commons.lang3.StringUtils;

public class UrlScheme {

	/**
	 * Read when the class is first loaded, so the Ioc application context must already be
	 * available by then.
	 */
	public static String appcode = Ioc.getApplicationContext()
			.getResources().getString(R.string.app_code);
	/**
	 * Stays null until initJson() succeeds; while null, wapToNativeRule() returns links unchanged.
	 */
	private static JSONObject wapJson;
	/**
	 * Holds the rewritten but undecoded link from the last public toUrl() call; web and
	 * ACTION_VIEW intents send this rather than the link rebuilt from params.
	 */
	private static String preLink = "";


	/**
	 * 自定义跳转
	 *
	 * 跳转时参数说明
	 * 如没有设置needlogin ，或者为needlogin = 0 则不需要登录。
	 * 如果 needlogin = 1 ,则先登录，登录成功后再跳转。
	 *
	 * 圈子发帖时会带上fid，sortId，isSort分别是分类的id与0||1(是否分类)
	 */
	public static void toUrl(final Context context, String link) {
		if (TextUtils.isEmpty(link) || context == null) {
			return;
		}
		// Rewriting must come first so a matched wap URL becomes an app-scheme link before the
		// scheme replacement and parameter parsing.
		link = wapToNativeRule(context, link);
		link = link.replace("magdemoappInfo", "magapp");
		preLink = link;
		// Parameters are split from the raw link and each key and value is decoded alone, so an
		// encoded "%26" or "%3D" inside a value stays part of it instead of splitting the pair.
		String decoded = URLDecoder.decode(link);
		final String url = StringUtils.substringBefore(decoded, "?");
		final Bundle params = new Bundle();
		Bundle rawParams = getParamMap(link);
		for (String key : rawParams.keySet()) {
			params.putString(URLDecoder.decode(key), URLDecoder.decode(rawParams.getString(key)));
		}
		// Login is deferred through an Activity cast; a non-Activity context throws, the exception
		// is swallowed, and no navigation happens.
		if (params.containsKey("needlogin") && "1".equals(params.get("needlogin"))) {
			try {
				UserApi.afterLogin(((Activity) context),
						new UserApi.LoginCallBack() {
							@Override
							public void onLogin() {
								toUrl(context, url, params);
							}
						});
			} catch (Exception e) {
			}
		} else {
			toUrl(context, url, params);
		}
	}
	
	private static void toUrl(final Context context,String link,Bundle params) {
		if (link.startsWith("magapp://")) {
			link = link.replace("magapp://", appcode + "://");
		}
	   
		if (link.startsWith(appcode + "://")) {
			String app = link.replace(appcode + "://", "");
			// Posting screens require a logged-in user; otherwise the login screen opens and the
			// original target is not reopened afterwards.
			if ("threadPost".equals(app) || "showPost".equals(app)) {
				if (UserApi.checkLogin()) {  //跳转到登录后的页面
					toThreadPostOrShowPost(app, params, context,link);
				}else{
					UrlSchemeProxy.login(context).go();
				}
	
			} else {
				toActivityOrFragment(app, params, context,link);
	
			}
		} else {
			// Links outside the app scheme are rebuilt with their params, and only all-lowercase
			// or all-uppercase http/https prefixes count as web links.
			String url = API.fixUrl(buildLink(link, params));
			if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("HTTPS://") || url.startsWith("HTTP://")) {
				//有赞的h5 已配置时跳到原生页面
				if(url.contains("h5.youzan.com") || url.contains("kdt.im")){
					boolean isConfig = CacheUtils.getBoolean(context, CacheUtils.youzanConfigKey);
					if(isConfig) {
						Intent it = new Intent(context, YouzanActivity.class);
						it.putExtra("url", API.fixUrl(preLink));
						context.startActivity(it);
					}else{
						Intent it = new Intent(context, CommonWebActivity.class);
						it.putExtra("url", API.fixUrl(preLink));
						context.startActivity(it);
					}
				}else{
					Intent it = new Intent(context, CommonWebActivity.class);
					it.putExtra("url", API.fixUrl(preLink));
					context.startActivity(it);
				}
			} else {
				try {
					// 系统能识别的url
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(Uri.parse(preLink));
					context.startActivity(it);
				} catch (Exception e) {
				}
			}
		}
	}
	
	
	private static void toThreadPostOrShowPost(String app, Bundle params, Context context,String link) {
		String fid = "";
		String sortId = "";
		if (params.containsKey("fid")) {
			fid = params.getString("fid");
		}
		if (params.containsKey("circle_id")) {
			params.getString("circle_id");
		}else if(params.containsKey("circleId")){
			params.getString("circleId");
		}
		if (params.containsKey("name")) {
			params.getString("name");
		}else if(params.containsKey("circleTitle")){
			params.getString("circleTitle");
		}
		
		
		// Without fid the show-post screen opens; with fid, isSort "1" and no sortId it opens
		// category selection first, otherwise the thread-post screen. Each branch adds jumpTo
		// "true" to the caller's params Bundle.
		if (TextUtils.isEmpty(fid)) {
			params.putString("jumpTo", "true");
			Intent it = new Intent(context, ShowPostActivity.class);
			it.putExtras(params);
			context.startActivity(it);
		} else {
			String isSort = params.getString("isSort");
			sortId = params.getString("sortId");
			if("1".equals(isSort) && TextUtils.isEmpty(sortId)){
				params.putString("jumpTo", "true");
				Intent it = new Intent(context, ThreadSortActivity.class);
				it.putExtras(params);
				context.startActivity(it);
			}else{
				params.putString("jumpTo", "true");
				Intent it = new Intent(context, ThreadPostActivity.class);
				it.putExtras(params);
				context.startActivity(it);
			}
		}
		}
	
	private static void toActivityOrFragment(String app, Bundle params,
			Context context,String link) {
		// An activity mapping wins over a fragment mapping; a fragment opens inside
		// FragmentDisplayActivity with the rebuilt link as its url, and an app name with neither
		// mapping does nothing.
		Class clazz = UrlSchemeProxy.urlToActivity(app);
		if (clazz != null) {
			Intent it = new Intent(context, clazz);
			if (params != null) {
				it.putExtras(params);
			}
			context.startActivity(it);
		} else {
			Class fclazz = UrlSchemeProxy.urlToFragment(app);
			if (fclazz != null) {
				Intent it = new Intent(context, FragmentDisplayActivity.class);
				it.putExtra("url", buildLink(link, params));
				context.startActivity(it);
			}
		}

	}
	
	
	/**
	 * Values are appended without encoding and each pair ends with "&", so "a" with {x:"1"} gives
	 * "a?x=1&" and an empty Bundle gives "a?".
	 */
	private static String buildLink(String url,Bundle params){
		String link = url + "?";
		Iterator<String> iterator = params.keySet().iterator();
		while(iterator.hasNext()){
			String key = iterator.next();
			String val = params.getString(key);
			link = link + key + "=" + val + "&";
		}
		return link;
	}

	/**
	 * Unlike toUrl(), this neither rewrites wap URLs nor decodes params; non-app-scheme links
	 * become a WebFragment given the full original link.
	 */
	public static Fragment urlToFragment(String link) {
		if (TextUtils.isEmpty(link)) {
			return null;
		}
		if (link.startsWith("magapp://")) {
			link = link.replace("magapp://", appcode + "://");
		}
		final String url = StringUtils.substringBefore(link, "?");
		final Bundle params = getParamMap(link);
		Fragment fragment = null;
		if (url.startsWith(appcode + "://")) {
			String app = url.replace(appcode + "://", "");
			fragment = urlToFragment(app, params);
		} else {
			fragment = new WebFragment();
			Bundle bundle =  new Bundle();
			bundle.putString("url", link);
			fragment.setArguments(bundle);
		}
		return fragment;
	}
	
	/**
	 * Returns null when the app name has no fragment mapping or the class cannot be instantiated
	 * through a public no-argument constructor.
	 */
	private static Fragment urlToFragment(String app,Bundle params) {
		Class fclazz = UrlSchemeProxy.urlToFragment(app);
		Fragment fragment = null;
		if (fclazz == null) {
			
		} else {
			try {
				fragment = (Fragment) fclazz.newInstance();
				fragment.setArguments(params);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return fragment;
	}
	
	

	public static Bundle getParamMap(String url) {
		Bundle map = new Bundle();
		String[] params = StringUtils.substringAfter(url, "?").split("&");
		for (int i = 0; i < params.length; i++) {
			String param = params[i];
			if (TextUtils.isEmpty(param))
				continue;
			String[] kv = param.split("=", 2);
			if (kv == null || kv.length <= 1)
				continue;
			map.putString(kv[0], kv[1]);
		}
		return map;
	}
	
	  /**
	   * Lines are joined without separators; any failure, including a missing asset, leaves
	   * wapJson as it was.
	   */
	  public static void initJson() {
	        try {
	        	InputStream check = Ioc.getApplicationContext().getAssets().open("wap_to_native_page_rule.json");
	            if(check!=null) {
	                Scanner scanner = new Scanner(check);
	                StringBuffer json = new StringBuffer();
	                while (scanner.hasNext()) {
	                    json.append(scanner.nextLine());
	                }
	                check.close();
	                scanner.close();
	                wapJson = JSON.parseObject(json.toString());
	            }
	        } catch (Exception e) {
	        }
	    }

	  public static String wapToNativeRule(Context context,String wapUrl) {
			if (wapJson == null) return wapUrl;
			if (wapUrl.startsWith(appcode + "://")) return wapUrl;
			if(wapUrl.contains("forum/threadWapPage")){
				wapUrl = wapUrl.replaceAll("forum/threadWapPage", "forum/threadViewPage");
				return wapUrl;
			}
			
			Set<Map.Entry<String, Object>> entrySet = wapJson.entrySet();
			Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
			while (iterator.hasNext()){
				Map.Entry<String, Object> entry = iterator.next();
				if(entry.getValue() != null && wapUrl.contains(entry.getKey())){
					JSONObject valueJson = (JSONObject) entry.getValue();
					wapUrl = appcode + "://" + valueJson.getString("pagename") + "?"
							+ refactorParams(StringUtils.substringAfter(wapUrl, "?"), valueJson);
					return wapUrl;
				}
			}
			return wapUrl;
		}

		/**
		 * Keys found in the rule object are renamed, e.g. a rule {"tid":"id"} turns "tid=5" into
		 * "id=5". Pairs without "=" are dropped, and the HashMap lets a later duplicate win while
		 * not keeping the original order.
		 */
		public static String refactorParams(String fix, JSONObject valueJson) {
			Map<String,Object> map = new HashMap<String, Object>();
			String[] params = fix.split("&");
			for (int i = 0; i < params.length; i++) {
				String param = params[i];
				if (TextUtils.isEmpty(param)) {
					continue;
				}
				String[] kv = param.split("=", 2);
				if(valueJson.containsKey(kv[0])){
					kv[0]=valueJson.getString(kv[0]);
				}
				if (kv == null || kv.length <= 1) {
					continue;
				}
				map.put(kv[0], kv[1]);
			}
			return encodeUrl(map);
		}
    /**
     * Keys are trimmed and values UTF-8 URL-encoded with a trailing "&"; null values are skipped
     * and a null or empty map gives "".
     */
    private static String encodeUrl(Map<String, Object> param) {
    	if( param == null || param.size() == 0){
        	return "";
        }
        StringBuilder sb=new StringBuilder();
        for(String k:param.keySet()){
        	if(param.get(k)==null)continue;
            try {
				sb.append(k.trim()).append("=").append(URLEncoder.encode(param.get(k).toString(),"utf8")).append("&");
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        return sb.toString();
    }

}
