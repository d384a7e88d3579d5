/*
 * The stand-in server's endpoints for user pages, accounts and settings (see StandInServer), working on SiteState:
 * logout, a user's home page and activity list, follow/unfollow, own profile and its edits, collections.
 * Seed keys (seed-user.json): "user_profile" (sign, birth, headpic by user_id), "user_relations" (user_id follows
 * follow_id), "user_collects" (the collections of user_id), "user_blacks" (user_id has black_id on its black list),
 * "user_accounts" (parent_id's switchable child accounts, in order), "user_cards" (vip cards and coupons of user_id),
 * "user_sms_codes" (the last code sent to a phone; the stand-in's SMS goes nowhere, tests read it here),
 * "user_profile_fields" (the groups of extra profile fields; a user's values go to its profile's "fields"),
 * "user_card_gifts" (cards given in a chat and who received them). Also SMS and QQ/WeChat sign-in (a user's
 * "qq_openid"/"weixin_openid"), binding a phone, a user's replies, the member list, a merchant's card records.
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
				"user_cards", "user_sms_codes", "user_profile_fields", "user_card_gifts"}) {
			if (state.data.getJSONArray(key) == null) {
				state.data.put(key, new JSONArray());
			}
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
		// SMS login: PhoneLoginActivity, PhoneBindActivity (UserApi.loginByPhone)
		routes.put("mag/user/v1/user/phonelogincode", r -> sendCode(state, r, false));
		routes.put("mag/user/v1/user/phonelogin", r -> phoneLogin(state, r));
		// QQ and WeChat sign-in (UserApi.qqLogin/wxLogin) and binding them to the caller (bindQQ/bindWx)
		routes.put("mag/user/v1/user/qqlogin", r -> oauthLogin(state, r, "qq"));
		routes.put("mag/user/v1/user/wxlogin", r -> oauthLogin(state, r, "weixin"));
		routes.put("mag/user/v1/user/bindqq", r -> bindOauth(state, r, "qq"));
		routes.put("mag/user/v1/user/bindwx", r -> bindOauth(state, r, "weixin"));
		// more profile data: UserMoreInfoActivity, UserInformationActivity, UserInfoDataView
		routes.put("mag/user/v1/user/userprofilelist", r -> profileList(state, r));
		routes.put("mag/user/v1/user/userprofileupdate", r -> profileUpdate(state, r));
		// the bound phone: ChangePhoneActivity
		routes.put("mag/user/v1/user/bindphonecode", r -> {
			JSONObject other = userByPhone(state, r.param("phone"));
			if (other != null && (r.user == null || other.getIntValue("user_id") != r.user.getIntValue("user_id"))) {
				return StandInServer.fail("1005", "该手机号已绑定其他账号");
			}
			return sendCode(state, r, false);
		});
		routes.put("mag/user/v1/user/bindphone", r -> bindPhone(state, r));
		// UserReplyActivity: the caller's comments on threads (type 1) and shows (type 2)
		routes.put("mag/user/v1/user/userreplylist", r -> replies(state, r));
		// MemberListActivity: users by registration (type 1, newest first) or by last activity (type 2)
		routes.put("mag/user/v1/user/newregisterandlastactive", r -> members(state, r));
		// cards and coupons: the merchant's records (CardRecordActivity), the caller's own to give (SelectCard/
		// SelectTicketActivity), giving them in a chat (SendTicketActivity) and receiving one (TicketOpenActivity)
		routes.put("mag/user/v1/card/merchantcardlist", r -> merchantCards(state, r));
		routes.put("mag/user/v1/card/getusercardlist", r -> userCards(state, r));
		routes.put("mag/user/v1/card/cardgivesend", r -> giveCard(state, r));
		routes.put("mag/user/v1/card/receivecard", r -> receiveCard(state, r));
		// the own head (UserDetailActivity, UserInformationActivity, PicView) and the home page's picture (PicView):
		// an uploaded file, which the server keeps on the upload host and answers with its address
		routes.put("mag/user/v1/user/changuserhead", r -> {
			if (r.user == null) {
				return StandInServer.fail("1001", "请先登录");
			}
			r.user.put("head", r.param("image"));
			return StandInServer.ok(r.param("image"));
		});
		routes.put("mag/user/v1/user/changeheadpic", r -> {
			if (r.user == null) {
				return StandInServer.fail("1001", "请先登录");
			}
			profile(state, r.user.getIntValue("user_id")).put("headpic", r.param("file"));
			return StandInServer.ok(r.param("file"));
		});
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

	/** Posts (threads and shows) of a user (of everyone: null), newest first. */
	static List<JSONObject> postsOf(SiteState state, Integer userId) {
		List<JSONObject> posts = new ArrayList<>();
		for (String key : new String[]{"threads", "shows"}) {
			for (JSONObject post : objects(state, key)) {
				if (userId == null || post.getIntValue("user_id") == userId) {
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
		int hidden = hiddenBy(state, user, viewer);
		d.put("privacy", hidden);
		d.put("privacy_des", hidden == 0 ? "" : "TA的主页仅" + new String[]{"自己", "粉丝", "TA关注的人", "互相关注的人"}[hidden - 2] + "可见");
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

	/**
	 * The home page visibility the owner set (PrivacySettingActivity: 1 all, 2 self, 3 fans, 4 followed, 5 mutual) where
	 * it hides the page from the viewer, else 0.
	 */
	static int hiddenBy(SiteState state, JSONObject user, JSONObject viewer) {
		int id = user.getIntValue("user_id");
		int me = viewer == null ? 0 : viewer.getIntValue("user_id");
		boolean fan = follows(state, me, id);
		boolean followed = follows(state, id, me);
		int setting = user.getIntValue("privacy");
		boolean visible = me == id || setting < 2 || setting > 5 || setting == 3 && fan || setting == 4 && followed
				|| setting == 5 && fan && followed;
		return visible ? 0 : setting;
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

	/** A user's posts as FriendDynamicBean reads them, PAGE_SIZE a page by "p" (none where the home page is hidden). */
	static JSONObject activities(SiteState state, StandInServer.Request r) {
		JSONObject user = state.userById(r.intParam("user_id", 0));
		if (user == null || hiddenBy(state, user, r.user) != 0) {
			return StandInServer.okList(new JSONArray());
		}
		JSONArray list = new JSONArray();
		for (JSONObject post : SiteState.page(postsOf(state, user.getIntValue("user_id")), r.intParam("p", 1))) {
			list.add(postItem(state, post, r.user));
		}
		return StandInServer.okList(list);
	}

	/** A thread or show of postsOf as FriendDynamicBean reads it, seen by the viewer. */
	static JSONObject postItem(SiteState state, JSONObject post, JSONObject viewer) {
		boolean thread = "threads".equals(post.getString("_kind"));
		JSONArray applauds = post.getJSONArray(thread ? "applauds" : "applaud_user_ids");
		JSONObject item = new JSONObject(true);
		item.put("id", post.getString("id"));
		item.put("tid", post.getString("id"));
		item.put("type", thread ? "forum" : "show");
		item.put("type_info", thread ? "发表了帖子" : "发表了动态");
		String title = post.getString("title");
		item.put("title", title == null || title.isEmpty() ? post.getString("content") : title);
		item.put("link", thread ? SiteState.HOST + "mag/circle/v1/forum/threadViewPage?tid=" + post.getString("id")
				: SiteState.HOST + "mag/circle/v1/show/view?id=" + post.getString("id"));
		item.put("forum_name", thread ? forumName(state, post.getIntValue("fid")) : "");
		item.put("click", post.getIntValue("click") + "阅读");
		int comments = 0;
		if (thread) {
			for (JSONObject c : objects(state, "thread_replies")) {
				comments += c.getString("tid").equals(post.getString("id")) ? 1 : 0;
			}
		} else {
			comments = ShowSite.commentsOf(state, post.getIntValue("id")).size();
		}
		item.put("comment_count", String.valueOf(comments));
		item.put("applaud_count", applauds == null ? 0 : applauds.size());
		item.put("is_applaud", viewer != null && applauds != null && applauds.contains(viewer.getIntValue("user_id")));
		item.put("create_time_str", CircleSite.timeText(post.getLongValue("create_time")));
		item.put("pics_arr", thread ? new JSONArray() : ShowSite.pics(post));
		item.put("user", ShowSite.userOf(state, post.getIntValue("user_id")));
		return item;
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
			item.put("create_time_str", CircleSite.timeText(c.getLongValue("create_time")));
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
		String kind = "qq_register".equals(r.param("type")) ? "qq" : "wx_register".equals(r.param("type")) ? "weixin" : null;
		if (kind != null) {
			if (r.param("openid") == null || r.param("openid").isEmpty() || byOauth(state, kind, r.param("openid")) != null) {
				return StandInServer.fail("1", "授权信息无效或已绑定其他账号");
			}
			user.put(kind + "_openid", r.param("openid"));
			user.put(kind + "_name", name);
		}
		state.data.getJSONArray("users").add(user);
		objects(state, "user_sms_codes").removeIf(c -> phone.equals(c.getString("phone")));
		return StandInServer.ok(loginData(state, user));
	}

	/** What a login answers (SiteState.login and the other ways in), with a fresh token bound to the user; marks the user active. */
	static JSONObject loginData(SiteState state, JSONObject user) {
		String token = StandInServer.newToken();
		state.data.getJSONObject("tokens").put(token, user.getIntValue("user_id"));
		if (user.getString("chat_token") == null) {
			user.put("chat_token", StandInServer.newToken());
		}
		String phone = user.getString("phone") == null ? "" : user.getString("phone");
		active(state, user.getIntValue("user_id"));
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

	/** Logs in the phone's user when the code sent to it is right; 1006 when no user has that phone. */
	static JSONObject phoneLogin(SiteState state, StandInServer.Request r) {
		String phone = r.param("phone");
		if (!codeMatches(state, phone, r.param("code"))) {
			return StandInServer.fail("1", "验证码错误");
		}
		JSONObject user = userByPhone(state, phone);
		if (user == null) {
			return StandInServer.fail("1006", "该手机号对应的账号不存在");
		}
		objects(state, "user_sms_codes").removeIf(c -> phone.equals(c.getString("phone")));
		return StandInServer.ok(loginData(state, user));
	}

	static JSONObject byOauth(SiteState state, String kind, String openid) {
		for (JSONObject u : objects(state, "users")) {
			if (openid != null && openid.equals(u.getString(kind + "_openid"))) {
				return u;
			}
		}
		return null;
	}

	/**
	 * Sign-in by a QQ ("qq") or WeChat ("weixin") openid: its user logs in; an unknown openid answers 1006 (register;
	 * no message, as the app toasts any), a user without a phone 1004 (bind one). With a phone and its code, the
	 * openid is bound to the phone's user and a user without a phone gets that one.
	 */
	static JSONObject oauthLogin(SiteState state, StandInServer.Request r, String kind) {
		String openid = r.param("openid");
		if (openid == null || openid.isEmpty()) {
			return StandInServer.fail("1", "授权信息无效");
		}
		JSONObject user = byOauth(state, kind, openid);
		String phone = r.param("phone");
		if (phone != null && !phone.isEmpty()) {
			if (!codeMatches(state, phone, r.param("code"))) {
				return StandInServer.fail("1", "验证码错误");
			}
			JSONObject owner = userByPhone(state, phone);
			if (user == null && owner == null) {
				return StandInServer.fail("1006", "");
			}
			if (user == null) {
				user = owner;
				user.put(kind + "_openid", openid);
			} else if (owner != null && owner != user) {
				return StandInServer.fail("1005", "该手机号已绑定其他账号");
			}
			user.put("phone", phone);
			objects(state, "user_sms_codes").removeIf(c -> phone.equals(c.getString("phone")));
		}
		if (user == null) {
			return StandInServer.fail("1006", "");
		}
		if (user.getString("phone") == null || user.getString("phone").isEmpty()) {
			return StandInServer.fail("1004", "请先绑定手机号");
		}
		return StandInServer.ok(loginData(state, user));
	}

	/** Binds a QQ or WeChat openid to the caller, unless another user has it. */
	static JSONObject bindOauth(SiteState state, StandInServer.Request r, String kind) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String openid = r.param("openid");
		JSONObject owner = byOauth(state, kind, openid);
		if (openid == null || openid.isEmpty() || (owner != null && owner != r.user)) {
			return StandInServer.fail("1", "该账号已绑定其他用户");
		}
		r.user.put(kind + "_openid", openid);
		r.user.put(kind + "_name", r.user.getString("name"));
		return StandInServer.ok(null);
	}

	/** Records when a user was last active (for the member list). */
	static void active(SiteState state, int userId) {
		JSONObject user = state.userById(userId);
		if (user != null) {
			user.put("last_active", System.currentTimeMillis());
		}
	}

	/** The profile fields (groups of the seed's "user_profile_fields") with the caller's values. */
	static JSONObject profileList(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONObject values = profile(state, r.user.getIntValue("user_id")).getJSONObject("fields");
		JSONArray list = new JSONArray();
		for (JSONObject group : objects(state, "user_profile_fields")) {
			JSONObject g = new JSONObject(true);
			g.put("title", group.getString("title"));
			JSONArray items = new JSONArray();
			for (Object o : group.getJSONArray("items")) {
				JSONObject item = new JSONObject(true);
				item.putAll((JSONObject) o);
				item.put("value", values == null || values.getString(item.getString("fieldid")) == null ? "" : values.getString(item.getString("fieldid")));
				items.add(item);
			}
			g.put("items", items);
			list.add(g);
		}
		return StandInServer.okList(list);
	}

	/** Stores the caller's value of a profile field: a changeable one, for a choice field one of its choices. */
	static JSONObject profileUpdate(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String value = r.param("value") == null ? "" : r.param("value").trim();
		for (JSONObject group : objects(state, "user_profile_fields")) {
			for (Object o : group.getJSONArray("items")) {
				JSONObject field = (JSONObject) o;
				if (field.getString("fieldid").equals(r.param("fieldid"))) {
					if (field.getIntValue("unchangeable") == 1 || value.isEmpty()) {
						return StandInServer.fail("1", field.getString("title") + "不可修改或为空");
					}
					if ("select".equals(field.getString("formtype")) && !java.util.Arrays.asList(field.getString("choices").split("\n")).contains(value)) {
						return StandInServer.fail("1", "请选择" + field.getString("title"));
					}
					JSONObject profile = profile(state, r.user.getIntValue("user_id"));
					if (profile.getJSONObject("fields") == null) {
						profile.put("fields", new JSONObject(true));
					}
					profile.getJSONObject("fields").put(field.getString("fieldid"), value);
					return StandInServer.ok(null);
				}
			}
		}
		return StandInServer.fail("2", "资料项不存在");
	}

	/** Binds (or changes) the caller's phone when the code sent to it is right and no other user has it. */
	static JSONObject bindPhone(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String phone = r.param("phone");
		if (!codeMatches(state, phone, r.param("code"))) {
			return StandInServer.fail("1", "验证码错误");
		}
		JSONObject other = userByPhone(state, phone);
		if (other != null && other != r.user) {
			return StandInServer.fail("1005", "该手机号已绑定其他账号");
		}
		r.user.put("phone", phone);
		objects(state, "user_sms_codes").removeIf(c -> phone.equals(c.getString("phone")));
		return StandInServer.ok(null);
	}

	/** The caller's comments, newest first, on threads (type 1) or shows (type 2), PAGE_SIZE a page by "p". */
	static JSONObject replies(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		boolean threads = r.intParam("type", 1) == 1;
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject c : objects(state, threads ? "thread_replies" : "show_comments")) {
			if (c.getIntValue("user_id") == r.user.getIntValue("user_id")) {
				mine.add(c);
			}
		}
		mine.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
		JSONArray list = new JSONArray();
		for (JSONObject c : SiteState.page(mine, r.intParam("p", 1))) {
			JSONObject post = null;
			for (JSONObject p : objects(state, threads ? "threads" : "shows")) {
				if (p.getIntValue("id") == c.getIntValue(threads ? "tid" : "content_id")) {
					post = p;
				}
			}
			if (post == null) {
				continue;
			}
			JSONObject item = new JSONObject(true);
			item.put("reply_info", threads ? "我回复了帖子" : "我评论了动态");
			item.put("reply_content", c.getString("content"));
			String title = post.getString("title");
			item.put("content", title == null || title.isEmpty() ? post.getString("content") : title);
			item.put("create_time_str", CircleSite.timeText(c.getLongValue("create_time")));
			item.put("from_name", threads ? forumName(state, post.getIntValue("fid")) : "同城秀");
			item.put("link", threads ? SiteState.HOST + "mag/circle/v1/forum/threadview?tid=" + post.getString("id")
					: SiteState.HOST + "mag/circle/v1/show/view?id=" + post.getString("id"));
			list.add(item);
		}
		return StandInServer.okList(list);
	}

	/** Users newest first (type 1: by user_id, the order they registered in) or last active first (type 2). */
	static JSONObject members(SiteState state, StandInServer.Request r) {
		boolean byActivity = r.intParam("type", 1) == 2;
		List<JSONObject> users = new ArrayList<>();
		for (JSONObject u : objects(state, "users")) {
			if (!byActivity || u.getLongValue("last_active") > 0) {
				users.add(u);
			}
		}
		users.sort((a, b) -> byActivity ? Long.compare(b.getLongValue("last_active"), a.getLongValue("last_active"))
				: Integer.compare(b.getIntValue("user_id"), a.getIntValue("user_id")));
		JSONArray list = new JSONArray();
		for (JSONObject u : SiteState.page(users, r.intParam("p", 1))) {
			JSONObject item = new JSONObject(true);
			item.put("user_id", String.valueOf(u.getIntValue("user_id")));
			item.put("name", u.getString("name"));
			item.put("head", u.getString("head"));
			item.put("sex", u.getIntValue("sex"));
			item.put("sign", profile(state, u.getIntValue("user_id")).getString("sign"));
			item.put("time", byActivity ? CircleSite.timeText(u.getLongValue("last_active") / 1000) : "");
			list.add(item);
		}
		return StandInServer.okList(list);
	}

	/** The cards and coupons the calling merchant has handed out, PAGE_SIZE a page by "p". */
	static JSONObject merchantCards(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		List<JSONObject> issued = new ArrayList<>();
		for (JSONObject c : objects(state, "user_cards")) {
			if (c.getIntValue("merchant_id") == r.user.getIntValue("user_id")) {
				issued.add(c);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject c : SiteState.page(issued, r.intParam("p", 1))) {
			boolean vip = "vip".equals(c.getString("kind"));
			JSONObject item = new JSONObject(true);
			item.put("name", c.getString(vip ? "card_des" : "ticket_des"));
			item.put("business_name", c.getString("shop_name"));
			item.put("business_icon", c.getString("icon"));
			item.put("type", vip ? "2" : "1");
			item.put("card_pic", c.getString("card_pic"));
			item.put("link", c.getString("link"));
			list.add(item);
		}
		return StandInServer.okList(list);
	}

	/** The caller's usable coupons (type 1) or vip cards (type 2), PAGE_SIZE a page by "p". */
	static JSONObject userCards(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String kind = r.intParam("type", 1) == 2 ? "vip" : "coupon";
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject c : objects(state, "user_cards")) {
			if (c.getIntValue("user_id") == r.user.getIntValue("user_id") && kind.equals(c.getString("kind")) && !c.getBooleanValue("expired")) {
				mine.add(c);
			}
		}
		return StandInServer.okList(new JSONArray(new ArrayList<Object>(SiteState.page(mine, r.intParam("p", 1)))));
	}

	/** Takes "num" of one of the caller's cards into a gift that others in a chat can receive, one each. */
	static JSONObject giveCard(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONObject card = null;
		for (JSONObject c : objects(state, "user_cards")) {
			if (c.getString("id").equals(r.param("id")) && c.getIntValue("user_id") == r.user.getIntValue("user_id") && !c.getBooleanValue("expired")) {
				card = c;
			}
		}
		int num = r.intParam("num", 0);
		if (card == null || num < 1 || num > card.getIntValue("num")) {
			return StandInServer.fail("1", "卡券不存在或数量不足");
		}
		card.put("num", card.getIntValue("num") - num);
		if (card.getIntValue("num") == 0) {
			objects(state, "user_cards").remove(card);
		}
		boolean vip = "vip".equals(card.getString("kind"));
		JSONObject gift = new JSONObject(true);
		gift.put("id", "g" + (state.data.getJSONArray("user_card_gifts").size() + 1));
		gift.put("from", r.user.getIntValue("user_id"));
		gift.put("card", card.clone());
		gift.put("num", num);
		gift.put("des", r.param("des"));
		gift.put("receivers", new JSONArray());
		state.data.getJSONArray("user_card_gifts").add(gift);
		JSONObject d = new JSONObject(true);
		d.put("id", gift.getString("id"));
		d.put("des", r.param("des"));
		d.put("num", num);
		d.put("type_text", vip ? "会员卡" : "优惠券");
		d.put("link", SiteState.HOST + "mag/user/v1/card/receiveCardView?id=" + gift.getString("id"));
		return StandInServer.ok(d);
	}

	/** The caller receives one of a gift's cards (data 1), or none (data 0) when it is gone or was received. */
	static JSONObject receiveCard(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		for (JSONObject gift : objects(state, "user_card_gifts")) {
			if (gift.getString("id").equals(r.param("id"))) {
				int me = r.user.getIntValue("user_id");
				JSONArray receivers = gift.getJSONArray("receivers");
				if (gift.getIntValue("from") == me || receivers.contains(me) || receivers.size() >= gift.getIntValue("num")) {
					return StandInServer.reply(true, "0", receivers.contains(me) ? "你已领取过" : "卡券已领完").fluentPut("data", 0);
				}
				receivers.add(me);
				JSONObject card = (JSONObject) gift.getJSONObject("card").clone();
				card.put("id", gift.getString("id") + "-" + me);
				card.put("user_id", me);
				card.put("num", 1);
				state.data.getJSONArray("user_cards").add(card);
				return StandInServer.reply(true, "0", "领取成功").fluentPut("data", 1);
			}
		}
		return StandInServer.fail("2", "卡券不存在");
	}
}
