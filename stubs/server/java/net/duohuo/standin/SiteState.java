/*
 * The stand-in server's in-memory site (see StandInServer): config, pages, ads, users and their tokens,
 * forums, circles, threads, show posts and info articles, seeded from stubs/server/seed.json, and the
 * endpoints of the app's start that work on them.
 */
package net.duohuo.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SiteState {

	static final String HOST = "https://app.sample-host.example/";
	static final int PAGE_SIZE = 10;

	/** The whole state; a deep copy of the seed plus "tokens" (token -> user_id). */
	final JSONObject data;

	SiteState(JSONObject seed) {
		data = JSON.parseObject(seed.toJSONString());
		for (String key : new String[]{"config", "pages", "ads", "tokens"}) {
			if (data.getJSONObject(key) == null) {
				data.put(key, new JSONObject());
			}
		}
		for (String key : new String[]{"users", "forums", "circles", "threads", "shows", "infos"}) {
			if (data.getJSONArray(key) == null) {
				data.put(key, new JSONArray());
			}
		}
	}

	void register(Map<String, StandInServer.Handler> routes) {
		// the site config: SiteConfig.refresh()
		routes.put("mag/index/v1/index/config", r -> StandInServer.ok(data.getJSONObject("config")));
		// the pages (tabs of the index, data views of the index/find pages): ConfigService.loadPage()
		routes.put("mag/index/v2/index/pages", r -> pages());
		// ads by place: ConfigService.loadAd(), PicSlideDataView
		routes.put("mag/operative/v1/ad/listnotendbyplace", r -> ads(r.param("place")));
		// info lists of the index tabs: InfoListFragment (v2), RollingNoticeDataView (v1)
		routes.put("mag/info/v2/info/infolistbycatid", this::infoList);
		routes.put("mag/info/v1/info/infolistbycatid", this::infoList);
		// login and what follows it: UserApi.login(), getUserInfor(), getChatRepairToken()
		routes.put("mag/user/v1/user/login", this::login);
		routes.put("mag/user/v1/user/getuserinfo", this::userInfo);
		routes.put("mag/easemob/chatgroups/updateuserinfo", this::updateNick);
		routes.put("mag/user/v1/user/repairchatandrestoken", this::repairChatToken);
		// the endpoints of each area's jobs
		UserSite.register(this, routes);
		ForumSite.register(this, routes);
		ShowSite.register(this, routes);
		CircleSite.register(this, routes);
		ChatSite.register(this, routes);
		MoreSite.register(this, routes);
		CommonSite.register(this, routes);
		MediaSite.register(this, routes);
	}

	JSONObject userByToken(String token) {
		if (token == null) {
			return null;
		}
		Integer id = data.getJSONObject("tokens").getInteger(token);
		return id == null ? null : userById(id);
	}

	JSONObject userById(int id) {
		for (JSONObject u : objects("users")) {
			if (u.getIntValue("user_id") == id) {
				return u;
			}
		}
		return null;
	}

	private List<JSONObject> objects(String key) {
		JSONArray array = data.getJSONArray(key);
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < array.size(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	/**
	 * Every page at the top level, as ConfigService.loadPage() reads it (so no code/msg keys), and a
	 * fragment_key that changes whenever the index tabs or the option list change.
	 */
	private JSONObject pages() {
		JSONObject pages = data.getJSONObject("pages");
		JSONObject reply = new JSONObject(true);
		reply.put("success", true);
		String tabs = String.valueOf(pages.get("index_fragment")) + "|" + pages.get("option_list");
		reply.put("fragment_key", StandInServer.sha256(tabs).substring(0, 16));
		for (String key : pages.keySet()) {
			reply.put(key, pages.get(key));
		}
		return reply;
	}

	/** The ads of a place that are running now; seeded ads without times run from the seed on, for a year. */
	private JSONObject ads(String place) {
		JSONArray list = new JSONArray();
		JSONArray ads = place == null ? null : data.getJSONObject("ads").getJSONArray(place);
		long now = System.currentTimeMillis() / 1000;
		if (ads != null) {
			for (int i = 0; i < ads.size(); i++) {
				JSONObject ad = ads.getJSONObject(i);
				if (!ad.containsKey("begin_time")) {
					ad.put("begin_time", now - 60);
				}
				if (!ad.containsKey("end_time")) {
					ad.put("end_time", now + 365L * 24 * 3600);
				}
				if (ad.getLongValue("begin_time") < now && ad.getLongValue("end_time") > now) {
					list.add(ad);
				}
			}
		}
		return StandInServer.okList(list);
	}

	/** Info articles of a category (all when cat_id is absent), newest first, PAGE_SIZE a page by "p". */
	private JSONObject infoList(StandInServer.Request r) {
		String catId = r.param("cat_id");
		List<JSONObject> matching = new ArrayList<>();
		for (JSONObject info : objects("infos")) {
			if (catId == null || catId.isEmpty() || catId.equals(info.getString("cat_id"))) {
				matching.add(info);
			}
		}
		matching.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
		int limit = r.intParam("limit", 0);
		if (limit > 0 && matching.size() > limit) {
			matching = matching.subList(0, limit);
		}
		JSONArray list = new JSONArray();
		for (JSONObject info : page(matching, r.intParam("p", 1))) {
			JSONObject item = new JSONObject(true);
			item.putAll(info);
			item.put("_type", "info_item");
			item.put("link", HOST + "mag/info/v1/info/view?id=" + info.getString("id"));
			item.put("cat_name", catName(info.getString("cat_id")));
			if (!item.containsKey("pic_list")) {
				item.put("pic_list", new JSONArray());
			}
			list.add(item);
		}
		JSONObject reply = StandInServer.okList(list);
		reply.put("style", "normal");
		reply.put("cat_name", catName(catId));
		return reply;
	}

	private String catName(String catId) {
		JSONArray tabs = data.getJSONObject("pages").getJSONArray("index_fragment");
		for (int i = 0; tabs != null && i < tabs.size(); i++) {
			String link = tabs.getJSONObject(i).getString("link");
			if (link != null && link.endsWith("cat_id=" + catId)) {
				return tabs.getJSONObject(i).getString("name");
			}
		}
		return "";
	}

	static <T> List<T> page(List<T> all, int p) {
		int from = (Math.max(p, 1) - 1) * PAGE_SIZE;
		if (from >= all.size()) {
			return new ArrayList<>();
		}
		return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
	}

	/** Checks account (or phone) and password; hands out a fresh token bound to the user. */
	private JSONObject login(StandInServer.Request r) {
		String account = r.param("account");
		String password = r.param("password");
		if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
			return StandInServer.fail("1", "请输入账号和密码");
		}
		JSONObject user = null;
		for (JSONObject u : objects("users")) {
			if (account.equals(u.getString("account")) || account.equals(u.getString("name"))
					|| (!phoneOf(u).isEmpty() && account.equals(phoneOf(u)))) {
				user = u;
				break;
			}
		}
		if (user == null || !password.equals(user.getString("password"))) {
			return StandInServer.fail("1", "账号或密码错误");
		}
		return StandInServer.ok(UserSite.loginData(this, user));
	}

	private static String phoneOf(JSONObject user) {
		String phone = user.getString("phone");
		return phone == null ? "" : phone;
	}

	/** A user's profile as UserApi.getUserInfor() reads it (the "extra" object); defaults to the caller. */
	private JSONObject userInfo(StandInServer.Request r) {
		int id = r.intParam("id", r.user == null ? 0 : r.user.getIntValue("user_id"));
		JSONObject user = userById(id);
		if (user == null) {
			return StandInServer.fail("2", "用户不存在");
		}
		JSONObject extra = new JSONObject(true);
		extra.put("name", user.getString("name"));
		extra.put("phone", phoneOf(user));
		extra.put("is_chat", user.getIntValue("is_chat"));
		extra.put("privacy", user.getIntValue("privacy"));
		extra.put("group_level", user.getString("group_level"));
		extra.put("activity_role", user.getIntValue("activity_role"));
		extra.put("upgrade_des", "恭喜升级为" + user.getString("group_name"));
		for (String key : new String[]{"qq_openid", "qq_name", "weixin_openid", "weixin_name"}) {
			extra.put(key, user.getString(key) == null ? "" : user.getString(key));
		}
		JSONObject d = new JSONObject(true);
		d.put("user_id", user.getIntValue("user_id"));
		d.put("name", user.getString("name"));
		d.put("head", user.getString("head"));
		d.put("is_merchant", user.getIntValue("is_merchant"));
		d.put("extra", extra);
		return StandInServer.ok(d);
	}

	/** The caller's chat nick name follows its profile name. */
	private JSONObject updateNick(StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String nick = r.param("nick");
		if (nick != null && !nick.isEmpty()) {
			r.user.put("chat_nick", nick);
		}
		return StandInServer.ok(null);
	}

	/** A fresh chat token for the caller. */
	private JSONObject repairChatToken(StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String chatToken = StandInServer.newToken();
		r.user.put("chat_token", chatToken);
		JSONObject d = new JSONObject(true);
		d.put("chatToken", chatToken);
		return StandInServer.ok(d);
	}
}
