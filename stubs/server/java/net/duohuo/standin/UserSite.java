/*
 * The stand-in server's endpoints for user pages, accounts and settings (see StandInServer), working on SiteState:
 * logout, a user's home page and activity list, follow/unfollow, own profile and its edits, collections.
 * Seed keys (seed-user.json): "user_profile" (sign, birth, headpic by user_id), "user_relations" (user_id follows
 * follow_id), "user_collects" (the collections of user_id), "user_blacks" (user_id has black_id on its black list),
 * "user_accounts" (parent_id's switchable child accounts, in order), "user_cards" (vip cards and coupons of user_id),
 * "user_sms_codes" (the last code sent to a phone; the stand-in's SMS goes nowhere, tests read it here).
 */
package net.duohuo.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserSite {

	private UserSite() {
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
		for (String key : new String[]{"user_profile", "user_relations", "user_collects", "user_blacks", "user_accounts",
				"user_cards", "user_sms_codes"}) {
			if (state.data.getJSONArray(key) == null) {
				state.data.put(key, new JSONArray());
			}
		}
		// the phone screens (RegisterPhoneActivity, ChangePasswordActivity, PhoneLoginActivity) read the config's
		// "country_code" as a JSON array of {country, code}: a bare code in the seed is served in that form
		JSONObject config = state.data.getJSONObject("config");
		Object countryCode = config.get("country_code");
		if (countryCode instanceof String && !((String) countryCode).trim().startsWith("[")) {
			JSONObject country = new JSONObject(true);
			country.put("country", "中国");
			country.put("code", countryCode);
			config.put("country_code", new JSONArray().fluentAdd(country));
		}
		// SettingActivity.toNetLogOut(): the caller's tokens stop working (the app drops its token as it sends
		// this, so it mostly comes without one: nothing left to end then)
		routes.put("mag/user/v1/user/logout", r -> {
			if (r.user == null) {
				return StandInServer.ok(null);
			}
			JSONObject tokens = state.data.getJSONObject("tokens");
			tokens.entrySet().removeIf(e -> r.user.getIntValue("user_id") == ((Number) e.getValue()).intValue());
			return StandInServer.ok(null);
		});
		// UserHomeActivity: the head of a user's page, the user's posts, whether one may chat
		routes.put("mag/user/v1/user/userhome", r -> userHome(state, r));
		routes.put("mag/user/v1/user/useractivitypage", r -> activities(state, r));
		routes.put("mag/user/v1/user/checkchat", r -> {
			JSONObject d = new JSONObject();
			d.put("code", r.user == null ? "0" : "1");
			return StandInServer.ok(d);
		});
		// following: UserHomeActivity.attentionToNet()
		routes.put("mag/user/v1/userrelation/fansadd", r -> follow(state, r, true));
		routes.put("mag/user/v1/userrelation/removerelation", r -> follow(state, r, false));
		// own profile: UserInformationActivity, UserDetailActivity, SimpleEditActivity
		routes.put("mag/user/v1/user/myinfo", r -> {
			if (r.user == null) {
				return StandInServer.fail("1001", "请先登录");
			}
			return StandInServer.ok(userInfo(state, r.user, r.user));
		});
		// UserInfoActivity ("我的"): the own head, level and coins
		routes.put("mag/user/v1/user/mycenter", r -> {
			if (r.user == null) {
				return StandInServer.fail("1001", "请先登录");
			}
			JSONObject d = userInfo(state, r.user, r.user);
			d.put("gold_type", "金币");
			d.put("score", String.valueOf(r.user.getIntValue("score")));
			return StandInServer.ok(d);
		});
		routes.put("mag/user/v1/user/updateuser", r -> updateUser(state, r));
		routes.put("mag/user/v1/user/userprofilelist", r -> StandInServer.okList(new JSONArray()));
		// collections: UserCollectActivity, UserCollectDataView
		routes.put("mag/user/v1/user/usercollectlist", r -> collects(state, r));
		routes.put("mag/user/v1/user/cancelcollect", r -> {
			if (r.user == null) {
				return StandInServer.fail("1001", "请先登录");
			}
			boolean removed = objects(state, "user_collects").removeIf(c -> c.getString("key").equals(r.param("key"))
					&& c.getIntValue("user_id") == r.user.getIntValue("user_id"));
			return removed ? StandInServer.ok(null) : StandInServer.fail("2", "收藏不存在");
		});
		// mutual follows of the caller: MutualConcernActivity (share to a chat)
		routes.put("mag/user/v1/usernotify/searchindex", r -> mutualFollows(state, r));
		// black list: UserHomeActivity.addBlack(), BlackListActivity, UserBlackListDataView
		routes.put("mag/user/v1/user/addusertoblack", r -> black(state, r, true));
		routes.put("mag/user/v1/user/blackdelete", r -> black(state, r, false));
		routes.put("mag/user/v1/user/blacks", r -> blacks(state, r));
		// SMS codes, password change, registration: ChangePasswordActivity, RegisterPhoneActivity, RegisterActivity
		routes.put("mag/user/v1/user/changepswdphonecode", r -> sendCode(state, r, true));
		routes.put("mag/user/v1/user/registerphonecode", r -> sendCode(state, r, false));
		routes.put("mag/user/v1/user/changepassword", r -> changePassword(state, r));
		routes.put("mag/user/v1/user/registerphonecodevalidate", r -> {
			if (!codeMatches(state, r.param("phone"), r.param("code"))) {
				return StandInServer.fail("1", "验证码错误");
			}
			return userByPhone(state, r.param("phone")) != null ? StandInServer.fail("1005", "该手机号已绑定其他账号")
					: StandInServer.ok(null);
		});
		routes.put("mag/user/v1/user/register", r -> register(state, r));
		// privacy settings: PrivacySettingActivity
		routes.put("mag/user/v1/user/sethomevisible", r -> setting(state, r, "privacy", r.intParam("type", 1)));
		routes.put("mag/user/v1/user/activityrolesetting", r -> setting(state, r, "activity_role", r.intParam("type", 0)));
		routes.put("mag/user/v1/user/privacychatsetting", r -> setting(state, r, "is_chat", r.intParam("type", 1) == 1 ? 1 : 0));
		// account switching: AccountManageActivity, AddAccountLoginActivity (the parent account's token comes as "token")
		routes.put("mag/user/v1/account/listaccount", r -> listAccounts(state, r));
		routes.put("mag/user/v1/account/addchildrenaccount", r -> addAccount(state, r));
		routes.put("mag/user/v1/account/childaccountlogin", r -> childLogin(state, r));
		routes.put("mag/user/v1/account/totopaccount", r -> moveAccount(state, r, true));
		routes.put("mag/user/v1/account/delaccount", r -> moveAccount(state, r, false));
		// card wallet: CardlistActivity (vip cards), TicketlistAcitivity (coupons)
		routes.put("mag/user/v1/card/vipcardpage", r -> cards(state, r, "vip"));
		routes.put("mag/user/v1/card/couponpage", r -> cards(state, r, "coupon"));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	static List<JSONObject> objects(SiteState state, String key) {
		return (List) state.data.getJSONArray(key);
	}

	static JSONObject profile(SiteState state, int userId) {
		for (JSONObject p : objects(state, "user_profile")) {
			if (p.getIntValue("user_id") == userId) {
				return p;
			}
		}
		JSONObject p = new JSONObject(true);
		p.put("user_id", userId);
		p.put("sign", "");
		p.put("birth", "");
		p.put("headpic", "");
		state.data.getJSONArray("user_profile").add(p);
		return p;
	}

	static boolean follows(SiteState state, int userId, int followId) {
		for (JSONObject rel : objects(state, "user_relations")) {
			if (rel.getIntValue("user_id") == userId && rel.getIntValue("follow_id") == followId) {
				return true;
			}
		}
		return false;
	}

	static int count(SiteState state, String side, int userId) {
		int n = 0;
		for (JSONObject rel : objects(state, "user_relations")) {
			n += rel.getIntValue(side) == userId ? 1 : 0;
		}
		return n;
	}

	/** Posts (threads and shows) of a user, newest first. */
	static List<JSONObject> postsOf(SiteState state, int userId) {
		List<JSONObject> posts = new ArrayList<>();
		for (String key : new String[]{"threads", "shows"}) {
			for (JSONObject post : objects(state, key)) {
				if (post.getIntValue("user_id") == userId) {
					JSONObject p = new JSONObject(true);
					p.putAll(post);
					p.put("_kind", key);
					posts.add(p);
				}
			}
		}
		posts.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
		return posts;
	}

	/** The fields UserInfo reads, as seen by the viewer (relation_status -1 when the viewer does not follow). */
	static JSONObject userInfo(SiteState state, JSONObject user, JSONObject viewer) {
		int id = user.getIntValue("user_id");
		JSONObject profile = profile(state, id);
		JSONObject d = new JSONObject(true);
		d.put("user_id", String.valueOf(id));
		d.put("name", user.getString("name"));
		d.put("head", user.getString("head"));
		d.put("sex", String.valueOf(user.getIntValue("sex")));
		d.put("sign", profile.getString("sign"));
		d.put("birth", profile.getString("birth"));
		d.put("headpic", profile.getString("headpic"));
		d.put("groupName", user.getString("group_name"));
		d.put("group_ico_src", "");
		d.put("business_type", "0");
		d.put("privacy", 0);
		d.put("fans_count", count(state, "follow_id", id));
		d.put("follow_count", count(state, "user_id", id));
		int threads = 0;
		int shows = 0;
		for (JSONObject p : postsOf(state, id)) {
			if ("threads".equals(p.getString("_kind"))) {
				threads++;
			} else {
				shows++;
			}
		}
		d.put("circleNumber", String.valueOf(threads));
		d.put("showTopicNumber", String.valueOf(shows));
		boolean self = viewer != null && viewer.getIntValue("user_id") == id;
		d.put("relation_status", viewer == null || (!self && !follows(state, viewer.getIntValue("user_id"), id)) ? -1 : 1);
		d.put("isChat", user.getIntValue("is_chat") == 1);
		d.put("chat_code", user.getIntValue("is_chat") == 1 ? "0" : "1");
		d.put("chat_msg", user.getIntValue("is_chat") == 1 ? "" : "对方不接受私信");
		return d;
	}

	static JSONObject userHome(SiteState state, StandInServer.Request r) {
		JSONObject user = null;
		String name = r.param("name");
		if (name != null && !name.isEmpty()) {
			for (JSONObject u : objects(state, "users")) {
				if (name.equals(u.getString("name"))) {
					user = u;
				}
			}
		} else {
			user = state.userById(r.intParam("user_id", 0));
		}
		if (user == null) {
			return StandInServer.fail("2", "用户不存在");
		}
		JSONObject d = userInfo(state, user, r.user);
		JSONObject merchant = MoreSite.userHomeMerchant(state, user.getIntValue("user_id"), r.user);
		if (merchant != null) {
			d.put("business_type", "1");
			d.put("merchant", merchant);
		}
		d.put("cert_pic_url", user.getString("cert_pic_url") == null ? "" : user.getString("cert_pic_url"));
		d.put("medal_pic_url", user.getString("medal_pic_url") == null ? "" : user.getString("medal_pic_url"));
		JSONObject share = new JSONObject(true);
		share.put("title", user.getString("name"));
		share.put("linkurl", SiteState.HOST + "mag/user/v1/user/home?user_id=" + user.getIntValue("user_id"));
		share.put("picurl", user.getString("head"));
		d.put("sharedata", share);
		return StandInServer.ok(d);
	}

	/** A user's posts as FriendDynamicBean reads them, PAGE_SIZE a page by "p". */
	static JSONObject activities(SiteState state, StandInServer.Request r) {
		JSONObject user = state.userById(r.intParam("user_id", 0));
		if (user == null) {
			return StandInServer.okList(new JSONArray());
		}
		JSONArray list = new JSONArray();
		for (JSONObject post : SiteState.page(postsOf(state, user.getIntValue("user_id")), r.intParam("p", 1))) {
			boolean thread = "threads".equals(post.getString("_kind"));
			JSONObject item = new JSONObject(true);
			item.put("id", post.getString("id"));
			item.put("tid", post.getString("id"));
			item.put("type", thread ? "forum" : "show");
			item.put("type_info", thread ? "发表了帖子" : "发表了动态");
			String title = post.getString("title");
			item.put("title", title == null || title.isEmpty() ? post.getString("content") : title);
			item.put("link", thread ? SiteState.HOST + "mag/circle/v1/forum/threadview?tid=" + post.getString("id")
					: SiteState.HOST + "mag/circle/v1/show/view?id=" + post.getString("id"));
			item.put("forum_name", thread ? forumName(state, post.getIntValue("fid")) : "");
			item.put("click", "0阅读");
			item.put("comment_count", "0");
			item.put("applaud_count", 0);
			item.put("is_applaud", false);
			item.put("create_time_str", String.valueOf(post.getLongValue("create_time")));
			item.put("pics_arr", new JSONArray());
			JSONObject u = new JSONObject(true);
			u.put("user_id", user.getIntValue("user_id"));
			u.put("name", user.getString("name"));
			u.put("head", user.getString("head"));
			item.put("user", u);
			list.add(item);
		}
		return StandInServer.okList(list);
	}

	static String forumName(SiteState state, int fid) {
		for (JSONObject f : objects(state, "forums")) {
			if (f.getIntValue("id") == fid) {
				return f.getString("name");
			}
		}
		return "";
	}

	static JSONObject follow(SiteState state, StandInServer.Request r, boolean add) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		int me = r.user.getIntValue("user_id");
		int other = r.intParam("user_id", 0);
		if (state.userById(other) == null || other == me) {
			return StandInServer.fail("2", "用户不存在");
		}
		List<JSONObject> relations = objects(state, "user_relations");
		if (add) {
			if (!follows(state, me, other)) {
				JSONObject rel = new JSONObject(true);
				rel.put("user_id", me);
				rel.put("follow_id", other);
				relations.add(rel);
			}
			return StandInServer.ok(null);
		}
		relations.removeIf(rel -> rel.getIntValue("user_id") == me && rel.getIntValue("follow_id") == other);
		if (r.intParam("remove_his", 0) == 1) {
			relations.removeIf(rel -> rel.getIntValue("user_id") == other && rel.getIntValue("follow_id") == me);
		}
		return StandInServer.ok(null);
	}

	/** Changes the caller's own name, sign, sex or birth (whatever comes). */
	static JSONObject updateUser(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONObject profile = profile(state, r.user.getIntValue("user_id"));
		boolean changed = false;
		for (String key : new String[]{"sign", "birth"}) {
			if (r.param(key) != null) {
				profile.put(key, r.param(key));
				changed = true;
			}
		}
		if (r.param("sex") != null) {
			r.user.put("sex", r.intParam("sex", 0));
			changed = true;
		}
		String name = r.param("name");
		if (name != null) {
			if (name.trim().isEmpty()) {
				return StandInServer.fail("1", "昵称不能为空");
			}
			r.user.put("name", name.trim());
			changed = true;
		}
		return changed ? StandInServer.ok(null) : StandInServer.fail("1", "没有可修改的内容");
	}

	/** The caller's collections, newest first, PAGE_SIZE a page by "p". */
	static JSONObject collects(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject c : objects(state, "user_collects")) {
			if (c.getIntValue("user_id") == r.user.getIntValue("user_id")) {
				mine.add(c);
			}
		}
		mine.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
		JSONArray list = new JSONArray();
		for (JSONObject c : SiteState.page(mine, r.intParam("p", 1))) {
			JSONObject item = new JSONObject(true);
			item.put("key", c.getString("key"));
			item.put("title", c.getString("title"));
			item.put("link", c.getString("link"));
			if (c.getString("pic") != null) {
				item.put("pic", c.getString("pic"));
			}
			item.put("cat_name", c.getString("cat_name"));
			int to = c.getIntValue("to_user_id");
			item.put("to_user_id", to);
			JSONObject author = state.userById(to);
			if (author != null) {
				item.put("name", author.getString("name"));
				item.put("head", author.getString("head"));
			}
			item.put("create_time_str", String.valueOf(c.getLongValue("create_time")));
			list.add(item);
		}
		return StandInServer.okList(list);
	}

	static JSONObject mutualFollows(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		int me = r.user.getIntValue("user_id");
		List<JSONObject> mutual = new ArrayList<>();
		for (JSONObject u : objects(state, "users")) {
			int id = u.getIntValue("user_id");
			if (id != me && follows(state, me, id) && follows(state, id, me)) {
				mutual.add(u);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject u : SiteState.page(mutual, r.intParam("p", 1))) {
			JSONObject item = new JSONObject(true);
			item.put("id", u.getIntValue("user_id"));
			item.put("user_id", String.valueOf(u.getIntValue("user_id")));
			item.put("user_name", u.getString("name"));
			item.put("user_head", u.getString("head"));
			item.put("cert_pic_url", "");
			list.add(item);
		}
		return StandInServer.okList(list);
	}

	static boolean blacked(SiteState state, int userId, int blackId) {
		for (JSONObject b : objects(state, "user_blacks")) {
			if (b.getIntValue("user_id") == userId && b.getIntValue("black_id") == blackId) {
				return true;
			}
		}
		return false;
	}

	static JSONObject black(SiteState state, StandInServer.Request r, boolean add) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		int me = r.user.getIntValue("user_id");
		int other = r.intParam("black_id", 0);
		if (!add) {
			boolean removed = objects(state, "user_blacks").removeIf(b -> b.getIntValue("user_id") == me
					&& b.getIntValue("black_id") == other);
			return removed ? StandInServer.ok(null) : StandInServer.fail("2", "该用户不在黑名单中");
		}
		if (state.userById(other) == null || other == me) {
			return StandInServer.fail("2", "用户不存在");
		}
		if (blacked(state, me, other)) {
			return StandInServer.fail("2", "该用户已在黑名单中");
		}
		JSONObject b = new JSONObject(true);
		b.put("user_id", me);
		b.put("black_id", other);
		b.put("create_time", System.currentTimeMillis() / 1000);
		state.data.getJSONArray("user_blacks").add(b);
		// a black-listed user no longer follows the caller
		objects(state, "user_relations").removeIf(rel -> rel.getIntValue("user_id") == other && rel.getIntValue("follow_id") == me);
		JSONObject d = new JSONObject();
		return StandInServer.reply(true, "0", "拉黑成功").fluentPut("data", d);
	}

	static JSONObject blacks(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONArray list = new JSONArray();
		for (JSONObject b : objects(state, "user_blacks")) {
			JSONObject u = b.getIntValue("user_id") == r.user.getIntValue("user_id") ? state.userById(b.getIntValue("black_id")) : null;
			if (u != null) {
				JSONObject item = new JSONObject(true);
				item.put("user_id", u.getIntValue("user_id"));
				item.put("name", u.getString("name"));
				item.put("head", u.getString("head"));
				item.put("sex", u.getIntValue("sex"));
				item.put("cert_pic_url", "");
				list.add(item);
			}
		}
		return StandInServer.okList(list);
	}

	static JSONObject userByPhone(SiteState state, String phone) {
		for (JSONObject u : objects(state, "users")) {
			if (phone != null && !phone.isEmpty() && phone.equals(u.getString("phone"))) {
				return u;
			}
		}
		return null;
	}

	/** Stores a fresh code for the phone (the stand-in sends no SMS); a password code needs a known phone. */
	static JSONObject sendCode(SiteState state, StandInServer.Request r, boolean forPassword) {
		String phone = r.param("phone");
		if (phone == null || !phone.matches("\\d{6,15}")) {
			return StandInServer.fail("1", "请输入正确的手机号");
		}
		if (forPassword && userByPhone(state, phone) == null) {
			return StandInServer.fail("2", "该手机号未绑定账号");
		}
		objects(state, "user_sms_codes").removeIf(c -> phone.equals(c.getString("phone")));
		JSONObject c = new JSONObject(true);
		c.put("phone", phone);
		c.put("code", String.valueOf(100000 + new java.util.Random().nextInt(900000)));
		state.data.getJSONArray("user_sms_codes").add(c);
		return StandInServer.ok(null);
	}

	static boolean codeMatches(SiteState state, String phone, String code) {
		for (JSONObject c : objects(state, "user_sms_codes")) {
			if (c.getString("phone").equals(phone) && c.getString("code").equals(code)) {
				return true;
			}
		}
		return false;
	}

	/** Sets a new password for the phone's user when the code is right; the user's logins end. */
	static JSONObject changePassword(SiteState state, StandInServer.Request r) {
		String phone = r.param("phone");
		String password = r.param("password");
		JSONObject user = userByPhone(state, phone);
		if (user == null || !codeMatches(state, phone, r.param("code"))) {
			return StandInServer.fail("1", "验证码错误");
		}
		if (password == null || password.length() < 6) {
			return StandInServer.fail("1", "密码至少6位");
		}
		user.put("password", password);
		objects(state, "user_sms_codes").removeIf(c -> phone.equals(c.getString("phone")));
		state.data.getJSONObject("tokens").entrySet()
				.removeIf(e -> user.getIntValue("user_id") == ((Number) e.getValue()).intValue());
		return StandInServer.ok(null);
	}

	/** A new user from a checked phone code; answers as login does (logged in at once). */
	static JSONObject register(SiteState state, StandInServer.Request r) {
		String phone = r.param("phone");
		String name = r.param("nickname") == null ? "" : r.param("nickname").trim();
		if (!codeMatches(state, phone, r.param("code"))) {
			return StandInServer.fail("1", "验证码错误");
		}
		if (userByPhone(state, phone) != null) {
			return StandInServer.fail("1005", "该手机号已绑定其他账号");
		}
		if (name.isEmpty()) {
			return StandInServer.fail("1", "请输入用户名");
		}
		int maxId = 0;
		for (JSONObject u : objects(state, "users")) {
			if (name.equals(u.getString("name")) || name.equals(u.getString("account"))) {
				return StandInServer.fail("1", "用户名已存在");
			}
			maxId = Math.max(maxId, u.getIntValue("user_id"));
		}
		JSONObject user = new JSONObject(true);
		user.put("user_id", maxId + 1);
		user.put("account", name);
		String password = r.param("password");
		user.put("password", password == null || password.isEmpty() ? StandInServer.newToken() : password);
		user.put("name", name);
		user.put("phone", phone);
		user.put("sex", r.intParam("sex", 0));
		user.put("head", r.param("head") == null ? "" : r.param("head"));
		user.put("group_level", "1");
		user.put("group_name", "新手上路");
		user.put("is_manage", false);
		user.put("activity_role", 0);
		user.put("is_merchant", 0);
		user.put("privacy", 0);
		user.put("is_chat", 1);
		state.data.getJSONArray("users").add(user);
		objects(state, "user_sms_codes").removeIf(c -> phone.equals(c.getString("phone")));
		return StandInServer.ok(loginData(state, user));
	}

	/** What login answers (see SiteState.login), with a fresh token bound to the user. */
	static JSONObject loginData(SiteState state, JSONObject user) {
		String token = StandInServer.newToken();
		state.data.getJSONObject("tokens").put(token, user.getIntValue("user_id"));
		if (user.getString("chat_token") == null) {
			user.put("chat_token", StandInServer.newToken());
		}
		String phone = user.getString("phone") == null ? "" : user.getString("phone");
		JSONObject d = new JSONObject(true);
		d.put("user_id", user.getIntValue("user_id"));
		d.put("name", user.getString("name"));
		d.put("head", user.getString("head"));
		d.put("sex", user.get("sex"));
		d.put("token", token);
		d.put("union_token", token);
		d.put("unionid", user.getIntValue("user_id"));
		d.put("pswd", StandInServer.sha256(user.getString("password")));
		d.put("group_level", user.getString("group_level"));
		d.put("group_name", user.getString("group_name"));
		d.put("has_phone", !phone.isEmpty());
		d.put("is_manage", user.getBooleanValue("is_manage"));
		d.put("activity_role", user.getIntValue("activity_role"));
		d.put("is_merchant", user.getIntValue("is_merchant") == 1);
		d.put("phone", phone);
		d.put("privacy", user.getIntValue("privacy"));
		d.put("openim_chat_token", user.getString("chat_token"));
		return d;
	}

	static JSONObject setting(SiteState state, StandInServer.Request r, String key, int value) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		r.user.put(key, value);
		return StandInServer.ok(null);
	}

	/** The parent account: the one whose token comes as "token", else the caller. */
	static JSONObject parentOf(SiteState state, StandInServer.Request r) {
		String token = r.param("token");
		if (token != null && !token.isEmpty()) {
			Integer id = state.data.getJSONObject("tokens").getInteger(token);
			return id == null ? null : state.userById(id);
		}
		return r.user;
	}

	static List<JSONObject> accountsOf(SiteState state, int parentId) {
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject a : objects(state, "user_accounts")) {
			if (a.getIntValue("parent_id") == parentId) {
				mine.add(a);
			}
		}
		return mine;
	}

	static JSONObject listAccounts(SiteState state, StandInServer.Request r) {
		JSONObject parent = parentOf(state, r);
		if (parent == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONArray list = new JSONArray();
		for (JSONObject a : accountsOf(state, parent.getIntValue("user_id"))) {
			JSONObject u = state.userById(a.getIntValue("child_id"));
			if (u != null) {
				JSONObject item = new JSONObject(true);
				item.put("user_id", u.getIntValue("user_id"));
				item.put("name", u.getString("name"));
				item.put("head", u.getString("head"));
				list.add(item);
			}
		}
		return StandInServer.okList(list);
	}

	/** Adds a child account, named by its login token ("child_token") or by account and password. */
	static JSONObject addAccount(SiteState state, StandInServer.Request r) {
		JSONObject parent = parentOf(state, r);
		if (parent == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONObject child = null;
		if (r.param("child_token") != null) {
			Integer id = state.data.getJSONObject("tokens").getInteger(r.param("child_token"));
			child = id == null ? null : state.userById(id);
		} else {
			for (JSONObject u : objects(state, "users")) {
				if (r.param("account") != null && r.param("account").equals(u.getString("account")) && r.param("password") != null && r.param("password").equals(u.getString("password"))) {
					child = u;
				}
			}
		}
		if (child == null) {
			return StandInServer.fail("1", "账号或密码错误");
		}
		int parentId = parent.getIntValue("user_id");
		int childId = child.getIntValue("user_id");
		if (childId == parentId) {
			return StandInServer.fail("2", "不能添加当前账号");
		}
		objects(state, "user_accounts").removeIf(a -> a.getIntValue("parent_id") == parentId && a.getIntValue("child_id") == childId);
		JSONObject a = new JSONObject(true);
		a.put("parent_id", parentId);
		a.put("child_id", childId);
		state.data.getJSONArray("user_accounts").add(a);
		return StandInServer.ok(null);
	}

	/** Logs in as one of the parent's accounts (or as the parent itself) without its password. */
	static JSONObject childLogin(SiteState state, StandInServer.Request r) {
		JSONObject parent = parentOf(state, r);
		if (parent == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		int id = r.intParam("user_id", 0);
		boolean mine = id == parent.getIntValue("user_id");
		for (JSONObject a : accountsOf(state, parent.getIntValue("user_id"))) {
			mine |= a.getIntValue("child_id") == id;
		}
		JSONObject user = state.userById(id);
		if (!mine || user == null) {
			return StandInServer.fail("2", "不是你的账号");
		}
		return StandInServer.ok(loginData(state, user));
	}

	/** Moves a child account to the top of the parent's list, or deletes it. */
	static JSONObject moveAccount(SiteState state, StandInServer.Request r, boolean toTop) {
		JSONObject parent = parentOf(state, r);
		if (parent == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		int parentId = parent.getIntValue("user_id");
		int id = r.intParam("user_id", 0);
		JSONArray all = state.data.getJSONArray("user_accounts");
		for (int i = 0; i < all.size(); i++) {
			JSONObject a = all.getJSONObject(i);
			if (a.getIntValue("parent_id") == parentId && a.getIntValue("child_id") == id) {
				all.remove(i);
				if (toTop) {
					all.add(0, a);
				}
				return StandInServer.ok(null);
			}
		}
		return StandInServer.fail("2", "账号不存在");
	}

	/** The caller's cards of a kind: usable ones by page in "list", expired ones (page 1) in "historylist". */
	static JSONObject cards(SiteState state, StandInServer.Request r, String kind) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		List<JSONObject> usable = new ArrayList<>();
		JSONArray history = new JSONArray();
		for (JSONObject c : objects(state, "user_cards")) {
			if (c.getIntValue("user_id") == r.user.getIntValue("user_id") && kind.equals(c.getString("kind"))) {
				JSONObject item = new JSONObject(true);
				item.putAll(c);
				item.remove("user_id");
				item.remove("kind");
				if (c.getBooleanValue("expired")) {
					history.add(item);
				} else {
					usable.add(item);
				}
			}
		}
		int p = r.intParam("p", 1);
		JSONObject d = new JSONObject(true);
		d.put("list", new JSONArray(new ArrayList<Object>(SiteState.page(usable, p))));
		d.put("historylist", p == 1 ? history : new JSONArray());
		return StandInServer.ok(d);
	}
}
