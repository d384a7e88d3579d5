/*
 * The stand-in server's endpoints for site letters, notices and chat groups (see StandInServer), working on SiteState.
 * Seed keys (stubs/server/seed-chat.json): chat_notices (system notices; user_id 0 = everyone), chat_reminds,
 * chat_letters (site letters from -> to), chat_follows (user_id follows follow_id), chat_groups (chat groups; an
 * empty groupid means the group still waits for review), chat_group_limits. Kept in the state as well:
 * chat_notices_delivered (user id -> ids of the notices already handed to that user's app).
 */
package net.duohuo.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ChatSite {

	private ChatSite() {
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
		JSONObject data = state.data;
		for (String key : new String[]{"chat_notices", "chat_reminds", "chat_letters", "chat_follows", "chat_groups"}) {
			if (data.getJSONArray(key) == null) {
				data.put(key, new JSONArray());
			}
		}
		if (data.getJSONObject("chat_notices_delivered") == null) {
			data.put("chat_notices_delivered", new JSONObject());
		}
		if (data.getJSONObject("chat_group_limits") == null) {
			data.put("chat_group_limits", new JSONObject());
		}
		// system notices: SystemNotifyActivity
		routes.put("mag/user/v1/usernotify/notifylist", r -> notifyList(state, r));
		// site letters: OnSiteLetterActivity, LetterChatActivity
		routes.put("mag/user/v1/usernotify/userletterlist", r -> letterList(state, r));
		routes.put("mag/user/v1/usernotify/usermessagelist", r -> messageList(state, r));
		routes.put("mag/user/v1/usernotify/usermessagesendmsg", r -> sendLetter(state, r));
		// follows and fans: FollowsActivity, FansActivity
		routes.put("mag/user/v1/usernotify/myfollowslist", r -> relationList(state, r, true));
		routes.put("mag/user/v1/usernotify/myfanslist", r -> relationList(state, r, false));
		// search people: SearchPeopleActivity
		routes.put("mag/user/v1/usernotify/searchuser", r -> searchUser(state, r));
		// chat groups: ChatPopupView, CreateGroupActivity, GroupListActivity, ChatView
		routes.put("mag/easemob/chatgroups/checkcreategroup", r -> checkCreateGroup(state, r));
		routes.put("mag/easemob/chatgroups/creategroup", r -> createGroup(state, r));
		routes.put("mag/easemob/chatgroups/listjoinedchatgroupsv2", r -> joinedGroups(state, r));
		routes.put("mag/easemob/chatgroups/getchatgroupannouncement", r -> groupAnnouncement(state, r));
	}

	static List<JSONObject> objects(SiteState state, String key) {
		JSONArray array = state.data.getJSONArray(key);
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < array.size(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private static JSONObject needLogin() {
		return StandInServer.fail("1001", "请先登录");
	}

	private static int uid(JSONObject user) {
		return user.getIntValue("user_id");
	}

	private static int nextId(SiteState state, String key) {
		int max = 0;
		for (JSONObject o : objects(state, key)) {
			max = Math.max(max, o.getIntValue("id"));
		}
		return max + 1;
	}

	/** The caller's notices not yet handed to its app (the app keeps them itself), with its unread counts. */
	private static JSONObject notifyList(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		int me = uid(r.user);
		JSONObject delivered = state.data.getJSONObject("chat_notices_delivered");
		JSONArray seen = delivered.getJSONArray(String.valueOf(me));
		if (seen == null) {
			seen = new JSONArray();
			delivered.put(String.valueOf(me), seen);
		}
		JSONArray list = new JSONArray();
		if (r.intParam("p", 1) == 1) {
			for (JSONObject n : objects(state, "chat_notices")) {
				int to = n.getIntValue("user_id");
				if ((to == 0 || to == me) && !seen.contains(n.getIntValue("id"))) {
					JSONObject item = new JSONObject(true);
					for (String k : new String[]{"title", "content", "head", "pic", "quote", "link"}) {
						item.put(k, n.getString(k) == null ? "" : n.getString(k));
					}
					item.put("create_time", String.valueOf(n.getLongValue("create_time")));
					item.put("video_url", n.getIntValue("video_url"));
					list.add(item);
					seen.add(n.getIntValue("id"));
				}
			}
		}
		int remind = 0;
		for (JSONObject n : objects(state, "chat_reminds")) {
			if (n.getIntValue("user_id") == me && !n.getBooleanValue("read")) {
				remind++;
			}
		}
		boolean hasLetter = false;
		for (JSONObject l : objects(state, "chat_letters")) {
			hasLetter |= l.getIntValue("to") == me && !l.getBooleanValue("read");
		}
		JSONObject reply = StandInServer.okList(list);
		reply.put("remind_count", remind);
		reply.put("has_letter", hasLetter);
		return reply;
	}

	/** One entry per user the caller exchanged letters with, latest first. */
	private static JSONObject letterList(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		int me = uid(r.user);
		Map<Integer, JSONObject> byPeer = new java.util.LinkedHashMap<>();
		List<JSONObject> letters = objects(state, "chat_letters");
		letters.sort((a, b) -> Long.compare(b.getLongValue("time") * 100000 + b.getIntValue("id"), a.getLongValue("time") * 100000 + a.getIntValue("id")));
		for (JSONObject l : letters) {
			int from = l.getIntValue("from");
			int to = l.getIntValue("to");
			if (from != me && to != me) {
				continue;
			}
			int peer = from == me ? to : from;
			JSONObject item = byPeer.get(peer);
			if (item == null) {
				JSONObject u = state.userById(peer);
				item = new JSONObject(true);
				item.put("uid", String.valueOf(peer));
				item.put("name", u == null ? "" : u.getString("name"));
				item.put("head", u == null ? "" : u.getString("head"));
				item.put("unread_msg_count", 0);
				item.put("last_msg_time_str", time(l.getLongValue("time")));
				item.put("last_msg_content", l.getString("content"));
				byPeer.put(peer, item);
			}
			if (to == me && !l.getBooleanValue("read")) {
				item.put("unread_msg_count", item.getIntValue("unread_msg_count") + 1);
			}
		}
		return StandInServer.okList(new JSONArray(new ArrayList<Object>(SiteState.page(new ArrayList<>(byPeer.values()), r.intParam("p", 1)))));
	}

	private static String time(long seconds) {
		return new SimpleDateFormat("MM-dd HH:mm").format(new Date(seconds * 1000));
	}

	/** The letters between the caller and uid, oldest first (one page); those to the caller become read. */
	private static JSONObject messageList(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		int me = uid(r.user);
		int peer = r.intParam("uid", 0);
		JSONArray list = new JSONArray();
		if (r.intParam("p", 1) == 1) {
			for (JSONObject l : objects(state, "chat_letters")) {
				int from = l.getIntValue("from");
				int to = l.getIntValue("to");
				if ((from == me && to == peer) || (from == peer && to == me)) {
					JSONObject author = state.userById(from);
					JSONObject item = new JSONObject(true);
					item.put("uid", String.valueOf(from));
					item.put("head", author == null ? "" : author.getString("head"));
					item.put("content", l.getString("content"));
					item.put("is_own", from == me ? 1 : 0);
					list.add(item);
					if (to == me) {
						l.put("read", true);
					}
				}
			}
		}
		return StandInServer.okList(list);
	}

	private static JSONObject sendLetter(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		int to = r.intParam("uid", 0);
		String content = r.param("content");
		if (state.userById(to) == null) {
			return StandInServer.fail("2", "用户不存在");
		}
		if (to == uid(r.user)) {
			return StandInServer.fail("3", "不能给自己发私信");
		}
		if (content == null || content.trim().isEmpty()) {
			return StandInServer.fail("4", "请输入内容");
		}
		JSONObject l = new JSONObject(true);
		l.put("id", nextId(state, "chat_letters"));
		l.put("from", uid(r.user));
		l.put("to", to);
		l.put("content", content);
		l.put("time", System.currentTimeMillis() / 1000);
		l.put("read", false);
		state.data.getJSONArray("chat_letters").add(l);
		return StandInServer.ok(null);
	}

	/** The users user_id follows (follows) or who follow user_id (fans), "step" a page, with the total count. */
	private static JSONObject relationList(SiteState state, StandInServer.Request r, boolean follows) {
		int of = r.intParam("user_id", r.user == null ? 0 : uid(r.user));
		if (state.userById(of) == null) {
			return StandInServer.fail("2", "用户不存在");
		}
		List<JSONObject> users = new ArrayList<>();
		List<JSONObject> relations = objects(state, "chat_follows");
		for (int i = relations.size() - 1; i >= 0; i--) {
			JSONObject f = relations.get(i);
			int other = follows ? (f.getIntValue("user_id") == of ? f.getIntValue("follow_id") : 0)
					: (f.getIntValue("follow_id") == of ? f.getIntValue("user_id") : 0);
			JSONObject u = other == 0 ? null : state.userById(other);
			if (u != null) {
				users.add(u);
			}
		}
		int step = Math.max(1, r.intParam("step", SiteState.PAGE_SIZE));
		int p = Math.max(1, r.intParam("p", 1));
		JSONArray list = new JSONArray();
		for (int i = (p - 1) * step; i < Math.min(users.size(), p * step); i++) {
			JSONObject u = users.get(i);
			JSONObject item = new JSONObject(true);
			item.put("user_id", String.valueOf(uid(u)));
			item.put("name", u.getString("name"));
			item.put("head", u.getString("head"));
			item.put("cert_pic_url", "");
			item.put("level", levelPic(u));
			item.put("medal_pic_url", "");
			list.add(item);
		}
		JSONObject reply = StandInServer.okList(list);
		reply.put(follows ? "follow_count" : "fans_count", String.valueOf(users.size()));
		return reply;
	}

	private static String levelPic(JSONObject u) {
		return SiteState.HOST + "static/level" + u.getString("group_level") + ".png";
	}

	/** Users whose name or account contains the keyword. */
	private static JSONObject searchUser(SiteState state, StandInServer.Request r) {
		String keyword = r.param("keyword");
		if (keyword == null || keyword.trim().isEmpty()) {
			return StandInServer.fail("1", "请输入搜索内容");
		}
		keyword = keyword.trim().toLowerCase();
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject u : objects(state, "users")) {
			String name = u.getString("name") == null ? "" : u.getString("name").toLowerCase();
			String account = u.getString("account") == null ? "" : u.getString("account").toLowerCase();
			if (name.contains(keyword) || account.contains(keyword)) {
				JSONObject item = new JSONObject(true);
				item.put("user_id", uid(u));
				item.put("user_name", u.getString("name"));
				item.put("user_head", u.getString("head"));
				item.put("level", levelPic(u));
				found.add(item);
			}
		}
		return StandInServer.okList(new JSONArray(new ArrayList<Object>(SiteState.page(found, r.intParam("p", 1)))));
	}

	private static int groupsOwnedBy(SiteState state, int userId) {
		int n = 0;
		for (JSONObject g : objects(state, "chat_groups")) {
			if (g.getIntValue("owner") == userId) {
				n++;
			}
		}
		return n;
	}

	private static int createMax(SiteState state) {
		return state.data.getJSONObject("chat_group_limits").getIntValue("create_max");
	}

	private static JSONObject checkCreateGroup(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		int owned = groupsOwnedBy(state, uid(r.user));
		if (owned >= createMax(state)) {
			return StandInServer.fail("2", "已达到可创建群组的上限");
		}
		JSONObject d = new JSONObject(true);
		d.put("createMax", String.valueOf(createMax(state)));
		d.put("groupsCount", String.valueOf(owned));
		return StandInServer.ok(d);
	}

	/** A new group of the caller, waiting for review (no IM group id yet). */
	private static JSONObject createGroup(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		String name = r.param("name");
		if (name == null || name.trim().isEmpty()) {
			return StandInServer.fail("1", "群名称不可为空");
		}
		if (groupsOwnedBy(state, uid(r.user)) >= createMax(state)) {
			return StandInServer.fail("2", "已达到可创建群组的上限");
		}
		JSONObject g = new JSONObject(true);
		g.put("id", nextId(state, "chat_groups"));
		g.put("groupid", "");
		g.put("groupname", name.trim());
		g.put("des", r.param("des") == null ? "" : r.param("des"));
		g.put("pic_aid", r.param("pic") == null ? "" : r.param("pic"));
		g.put("pic", "");
		g.put("owner", uid(r.user));
		JSONArray members = new JSONArray();
		members.add(uid(r.user));
		g.put("members", members);
		g.put("status", 0);
		state.data.getJSONArray("chat_groups").add(g);
		return StandInServer.ok(null);
	}

	/** The groups the caller is in (its own ones under review too), newest first. */
	private static JSONObject joinedGroups(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject g : objects(state, "chat_groups")) {
			if (g.getJSONArray("members").contains(uid(r.user))) {
				JSONObject item = new JSONObject(true);
				item.put("id", String.valueOf(g.getIntValue("id")));
				item.put("groupid", g.getString("groupid"));
				item.put("groupname", g.getString("groupname"));
				item.put("pic_tburl", g.getString("pic"));
				mine.add(0, item);
			}
		}
		return StandInServer.okList(new JSONArray(new ArrayList<Object>(SiteState.page(mine, r.intParam("p", 1)))));
	}

	private static JSONObject groupByImId(SiteState state, String groupId) {
		for (JSONObject g : objects(state, "chat_groups")) {
			if (groupId != null && !groupId.isEmpty() && groupId.equals(g.getString("groupid"))) {
				return g;
			}
		}
		return null;
	}

	/** A group's notice and the caller's place in it; without groupid (a one-to-one chat) only the silence flag. */
	private static JSONObject groupAnnouncement(SiteState state, StandInServer.Request r) {
		JSONObject d = new JSONObject(true);
		d.put("is_all_silence", 0);
		String groupId = r.param("groupid");
		if (groupId == null || groupId.isEmpty()) {
			return StandInServer.ok(d);
		}
		JSONObject g = groupByImId(state, groupId);
		if (g == null) {
			return StandInServer.fail("2", "群组不存在");
		}
		boolean joined = r.user != null && g.getJSONArray("members").contains(uid(r.user));
		d.put("isjoin", joined);
		d.put("msg", joined ? "" : "你还未加入该群聊");
		d.put("group_id", String.valueOf(g.getIntValue("id")));
		d.put("is_manager", r.user != null && g.getIntValue("owner") == uid(r.user));
		d.put("announcement", g.getString("announcement") == null ? "" : g.getString("announcement"));
		d.put("public_time", g.getLongValue("announcement_time"));
		d.put("is_open_red_package", "-1");
		d.put("is_open_coupons", "-1");
		return StandInServer.ok(d);
	}
}
