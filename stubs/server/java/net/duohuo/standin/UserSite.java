/*
 * The stand-in server's endpoints for user pages, accounts and settings (see StandInServer), working on SiteState:
 * logout, a user's home page and activity list, follow/unfollow, own profile and its edits, collections.
 * Seed keys (seed-user.json): "user_profile" (sign, birth, headpic by user_id), "user_relations" (user_id follows
 * follow_id), "user_collects" (the collections of user_id).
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
		for (String key : new String[]{"user_profile", "user_relations", "user_collects"}) {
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
		JSONObject share = new JSONObject(true);
		share.put("title", user.getString("name"));
		share.put("url", SiteState.HOST + "mag/user/v1/user/home?user_id=" + user.getIntValue("user_id"));
		share.put("pic", user.getString("head"));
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
}
