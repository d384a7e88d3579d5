/*
 * The stand-in server's endpoints for site letters, notices and chat groups (see StandInServer), working on SiteState.
 * Seed keys (stubs/server/seed-chat.json): chat_notices (system notices; user_id 0 = everyone), chat_reminds (system
 * reminds: user_id, content, link, create_time in ms), chat_letters (site letters from -> to), chat_groups (chat
 * groups; an empty groupid means the group still waits for review; managers, blocks: muted members, need_audit, audit:
 * an edit waiting for review, is_open_red_package / is_open_coupons "1": its chat offers red packets / coupons),
 * chat_group_limits, chat_group_applies (applies to join a group), chat_group_join_max, chat_im_prefix (the app's IM
 * account prefix, its app_code). Approved groups (a groupid) are tribes of the IM stand-in (ImServer) with the same
 * members, as the site makes them.
 * The community assistant: chat_assistants (assistant messages: id, assistant_id, content, create_time in s, user_id
 * 0 = everyone), chat_assistant_menus (assistant id -> menu), chat_assistant_infos (assistant id, name, des, pic_url),
 * chat_service_msgs (what users wrote to the assistant; with from_staff the staff's answers).
 * People: chat_locations (near by: user id -> lat, lng, time), chat_friend_applies (user_id applies to to_id,
 * apply_message, status 0 waiting / 1 agreed), chat_visits (visitor_id opened user_id's home page at time),
 * chat_officials (ids of the official accounts). Follows and fans are the site's user_relations (user_id follows
 * follow_id, see UserSite). Kept in the state as well: chat_notices_delivered (user id -> ids of the notices already
 * handed to that user's app).
 */
package net.duohuo.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.alibaba.mobileim.standin.ImServer;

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
		for (String key : new String[]{"chat_notices", "chat_reminds", "chat_letters", "chat_groups", "chat_assistants",
				"chat_service_msgs", "chat_group_applies", "chat_friend_applies", "chat_visits", "chat_officials",
				"chat_assistant_infos"}) {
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
		for (String key : new String[]{"chat_locations", "chat_assistant_menus"}) {
			if (data.getJSONObject(key) == null) {
				data.put(key, new JSONObject());
			}
		}
		// the approved groups are tribes of the IM
		for (JSONObject g : objects(state, "chat_groups")) {
			if (!g.getString("groupid").isEmpty()) {
				makeTribe(state, g);
			}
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
		// system reminds, the community assistant, near by, a group's detail / members / notice, joining a group
		routes.put("mag/user/v1/usernotify/remindlist", r -> remindList(state, r));
		routes.put("mag/operative/v1/assistant/pulloldassistantmsg", r -> assistantHistory(state, r));
		routes.put("mag/operative/v1/assistant/custommenu", r -> assistantMenu(state, r));
		routes.put("mag/user/v1/usernotify/cmsservicechat", r -> serviceChat(state, r));
		routes.put("mag/user/v1/usernotify/usernearbylist", r -> nearby(state, r));
		routes.put("mag/easemob/chatgroups/getchatgroupinfo", r -> groupInfo(state, r));
		routes.put("mag/easemob/chatgroups/pagechatgroupuserv2", r -> groupMembers(state, r));
		routes.put("mag/easemob/chatgroups/publicannouncement", r -> publishAnnouncement(state, r));
		routes.put("mag/easemob/chatgroups/checkuserapply", r -> checkApply(state, r));
		routes.put("mag/easemob/chatgroups/applychatgroup", r -> applyGroup(state, r));
		routes.put("mag/easemob/chatgroups/pageapplyjoinmember", r -> applyList(state, r));
		routes.put("mag/easemob/chatgroups/agreedapplyjoinmember", r -> answerGroupApply(state, r, true));
		// managing a group, its managers and muted members, editing, dismissing, quitting, chat rooms
		routes.put("mag/easemob/chatgroups/updategroupsauditstatus", r -> manage(state, r, false, g -> {
			g.put("need_audit", r.intParam("status", 1) == 1 ? "1" : "-1");
			return StandInServer.ok(null);
		}));
		routes.put("mag/easemob/chatgroups/getgroupsmanagerinfo", r -> managers(state, r));
		routes.put("mag/easemob/chatgroups/addgroupsmanager", r -> manage(state, r, false, g -> setOf(g, "managers", r, true)));
		routes.put("mag/easemob/chatgroups/removegroupsmanager", r -> manage(state, r, false, g -> setOf(g, "managers", r, false)));
		routes.put("mag/easemob/chatgroups/listchatgroupblocksuser", r -> blocks(state, r));
		routes.put("mag/easemob/chatgroups/addblocksuser", r -> manage(state, r, true, g -> setOf(g, "blocks", r, true)));
		routes.put("mag/easemob/chatgroups/deleteblocksuser", r -> manage(state, r, true, g -> setOf(g, "blocks", r, false)));
		routes.put("mag/easemob/chatgroups/removegroupsuser", r -> manage(state, r, true, g -> leave(state, g, r.intParam("user_id", 0))));
		routes.put("mag/easemob/chatgroups/quitgroups", r -> quit(state, r));
		routes.put("mag/easemob/chatgroups/dismissgroups", r -> manage(state, r, false, g -> dismiss(state, g)));
		routes.put("mag/easemob/chatgroups/removechatgroup", r -> manage(state, r, false, g -> dismiss(state, g)));
		routes.put("mag/easemob/chatgroups/getgroupaudit", r -> manage(state, r, false, g -> groupAudit(g)));
		routes.put("mag/easemob/chatgroups/editorcreatechatgroup", r -> manage(state, r, false, g -> editGroup(g, r)));
		routes.put("mag/easemob/chatgroups/deleteapplyjoinmember", r -> answerGroupApply(state, r, false));
		routes.put("mag/easemob/chatgroups/listjoinedchatgroups", r -> joinedGroups(state, r));
		routes.put("mag/easemob/chatgroups/getchatgrouppic", r -> {
			JSONObject g = group(state, r);
			return g == null ? StandInServer.fail("2", "群组不存在") : StandInServer.okList(new JSONArray(java.util.Collections.singletonList(
					new JSONObject(true).fluentPut("name", g.getString("groupname")).fluentPut("pic", g.getString("pic")))));
		});
		routes.put("mag/easemob/chatgroups/chatroomlist", r -> chatRooms(state, r));
		// friend applies, visitors, the assistant's card (reports are CommonSite's)
		routes.put("mag/user/v1/userrelation/applyfriend", r -> applyFriend(state, r));
		routes.put("mag/user/v1/userrelation/applylist", r -> friendApplies(state, r));
		routes.put("mag/user/v1/userrelation/applyagree", r -> answerApply(state, r, true));
		routes.put("mag/user/v1/userrelation/delfriendapply", r -> answerApply(state, r, false));
		routes.put("mag/user/v1/user/visitorlist", r -> visitors(state, r));
		StandInServer.Handler home = routes.get("mag/user/v1/user/userhome");
		routes.put("mag/user/v1/user/userhome", r -> visit(state, r, home.handle(r)));
		routes.put("mag/operative/v1/assistant/assistantdetailinfo", r -> assistantInfo(state, r));
		routes.put("mag/user/v1/usernotify/cmsservicechatlist", r -> serviceChatList(state, r));
		// the contacts index: counts and official accounts beside the mutual follows (UserSite)
		StandInServer.Handler mutual = routes.get("mag/user/v1/usernotify/searchindex");
		routes.put("mag/user/v1/usernotify/searchindex", r -> contactIndex(state, r, mutual.handle(r)));
		// near by: leaving it; a black list entry from a chat (as UserSite's addUserToBlack)
		routes.put("mag/user/v1/usernotify/clearlocation", r -> {
			if (r.user == null) {
				return needLogin();
			}
			state.data.getJSONObject("chat_locations").remove(String.valueOf(uid(r.user)));
			return StandInServer.ok(null);
		});
		routes.put("mag/user/v1/user/blackadd", r -> UserSite.black(state, r, true));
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
		List<JSONObject> relations = objects(state, "user_relations");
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
			JSONObject item = member(u);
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
		d.put("is_manager", r.user != null && (g.getIntValue("owner") == uid(r.user) || inList(g, "managers", uid(r.user))));
		if (r.user != null && inList(g, "blocks", uid(r.user))) {
			d.put("is_all_silence", 1);
			d.put("msg", "你已被管理员禁言");
		}
		d.put("announcement", g.getString("announcement") == null ? "" : g.getString("announcement"));
		d.put("public_time", g.getLongValue("announcement_time"));
		JSONObject publisher = state.userById(g.getIntValue("announcement_user"));
		d.put("public_user_id", publisher == null ? 0 : uid(publisher));
		d.put("public_user_name", publisher == null ? "" : publisher.getString("name"));
		d.put("public_user_head", publisher == null ? "" : publisher.getString("head"));
		d.put("public_time_str", g.getLongValue("announcement_time") == 0 ? "" : time(g.getLongValue("announcement_time")));
		d.put("is_open_red_package", "1".equals(g.getString("is_open_red_package")) ? "1" : "-1");
		d.put("is_open_coupons", "1".equals(g.getString("is_open_coupons")) ? "1" : "-1");
		return StandInServer.ok(d);
	}

	// ---- IM accounts and tribes, reminds, the assistant, near by, a group's detail / members / notice, joining ----

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	private static String imAccount(SiteState state, int userId) {
		return state.data.getString("chat_im_prefix") + userId;
	}

	/** The IM account of a user, with the user's name and head as its profile, as the site keeps it. */
	private static String imUser(SiteState state, int userId) {
		JSONObject u = state.userById(userId);
		ImServer.setProfile(imAccount(state, userId), u.getString("name"), u.getString("head"));
		return imAccount(state, userId);
	}

	/** Makes the IM tribe of an approved group, with the group's members, as the site does on approval. */
	private static void makeTribe(SiteState state, JSONObject g) {
		List<String> members = new ArrayList<>();
		for (Object m : g.getJSONArray("members")) {
			members.add(imUser(state, ((Number) m).intValue()));
		}
		ImServer.createTribe(Long.parseLong(g.getString("groupid")), g.getString("groupname"), g.getString("pic"),
				imAccount(state, g.getIntValue("owner")), members);
		if (g.getString("announcement") != null) {
			ImServer.setTribeNotice(Long.parseLong(g.getString("groupid")), g.getString("announcement"));
		}
	}

	/** The caller's reminds newer than request_time (seconds); handing them out makes them read. */
	private static JSONObject remindList(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		long since = 0;
		try {
			since = Long.parseLong(r.param("request_time").trim());
		} catch (Exception ignored) {
			// no time: all
		}
		JSONArray list = new JSONArray();
		if (r.intParam("p", 1) == 1) {
			for (JSONObject n : objects(state, "chat_reminds")) {
				if (n.getIntValue("user_id") == uid(r.user) && n.getLongValue("create_time") > since * 1000) {
					JSONObject item = new JSONObject(true);
					item.put("content", n.getString("content"));
					item.put("link", n.getString("link") == null ? "" : n.getString("link"));
					item.put("create_time", String.valueOf(n.getLongValue("create_time")));
					list.add(item);
					n.put("read", true);
				}
			}
		}
		return StandInServer.okList(list);
	}

	/** An assistant's messages to the caller (or to everyone) older than last_time (0: the latest), oldest first. */
	private static JSONObject assistantHistory(SiteState state, StandInServer.Request r) {
		int assistant = r.intParam("assistant_id", 0);
		long before = 0;
		try {
			before = Long.parseLong(r.param("last_time").trim());
		} catch (Exception ignored) {
			// no time: the latest
		}
		int me = r.user == null ? -1 : uid(r.user);
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject m : objects(state, "chat_assistants")) {
			int to = m.getIntValue("user_id");
			if (m.getIntValue("assistant_id") == assistant && (to == 0 || to == me)
					&& (before <= 0 || m.getLongValue("create_time") < before)) {
				found.add(m);
			}
		}
		found.sort((a, b) -> Long.compare(a.getLongValue("create_time"), b.getLongValue("create_time")));
		JSONArray list = new JSONArray();
		for (JSONObject m : found.subList(Math.max(0, found.size() - 20), found.size())) {
			JSONObject item = new JSONObject(true);
			item.put("id", String.valueOf(m.getIntValue("id")));
			item.put("content", m.getString("content"));
			item.put("create_time", m.getLongValue("create_time"));
			item.put("is_json", m.getIntValue("is_json") == 1 ? 1 : -1);
			item.put("is_pic", -1);
			item.put("assistant_id", assistant);
			item.put("assistant_head", m.getString("assistant_head") == null ? "" : m.getString("assistant_head"));
			list.add(item);
		}
		return StandInServer.okList(list);
	}

	private static JSONObject assistantMenu(SiteState state, StandInServer.Request r) {
		JSONArray menu = state.data.getJSONObject("chat_assistant_menus").getJSONArray(r.param("id"));
		return StandInServer.okList(menu == null ? new JSONArray() : menu);
	}

	/** What the caller writes to the assistant is kept for the site's staff. */
	private static JSONObject serviceChat(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		String message = r.param("message");
		if (message == null || message.trim().isEmpty()) {
			return StandInServer.fail("4", "请输入内容");
		}
		JSONObject m = new JSONObject(true);
		m.put("id", nextId(state, "chat_service_msgs"));
		m.put("user_id", uid(r.user));
		m.put("message", message);
		m.put("is_pic", "true".equals(r.param("is_pic")));
		m.put("create_time", now());
		state.data.getJSONArray("chat_service_msgs").add(m);
		JSONObject d = new JSONObject(true);
		d.put("create_time", now());
		d.put("url", "");
		return StandInServer.ok(d);
	}

	private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Users whose last position is within 50 km of lat/lng (of sex, 0 = all), nearest first; keeps the caller's position. */
	private static JSONObject nearby(SiteState state, StandInServer.Request r) {
		double lat;
		double lng;
		try {
			lat = Double.parseDouble(r.param("lat"));
			lng = Double.parseDouble(r.param("lng"));
		} catch (Exception e) {
			return StandInServer.fail("1", "位置获取失败");
		}
		JSONObject locations = state.data.getJSONObject("chat_locations");
		int me = r.user == null ? 0 : uid(r.user);
		if (r.user != null) {
			JSONObject mine = new JSONObject(true);
			mine.put("lat", lat);
			mine.put("lng", lng);
			mine.put("time", now());
			locations.put(String.valueOf(me), mine);
		}
		int sex = r.intParam("sex", 0);
		List<JSONObject> found = new ArrayList<>();
		for (String id : locations.keySet()) {
			JSONObject u = state.userById(Integer.parseInt(id));
			JSONObject at = locations.getJSONObject(id);
			if (u == null || uid(u) == me || (sex != 0 && u.getIntValue("sex") != sex)) {
				continue;
			}
			double km = distanceKm(lat, lng, at.getDoubleValue("lat"), at.getDoubleValue("lng"));
			if (km <= 50) {
				JSONObject item = member(u);
				item.put("sex", u.getIntValue("sex"));
				item.put("age", "");
				item.put("sign", u.getString("sign") == null ? "" : u.getString("sign"));
				item.put("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
				long minutes = Math.max(0, (now() - at.getLongValue("time")) / 60);
				item.put("time", minutes < 60 ? Math.max(1, minutes) + "分钟前" : minutes / 60 < 24 ? minutes / 60 + "小时前" : minutes / 1440 + "天前");
				item.put("_km", km);
				found.add(item);
			}
		}
		found.sort((a, b) -> Double.compare(a.getDoubleValue("_km"), b.getDoubleValue("_km")));
		for (JSONObject item : found) {
			item.remove("_km");
		}
		return StandInServer.okList(new JSONArray(new ArrayList<Object>(SiteState.page(found, r.intParam("p", 1)))));
	}

	/** A group by its IM id (groupid) or by its site id (id). */
	private static JSONObject group(SiteState state, StandInServer.Request r) {
		JSONObject g = groupByImId(state, r.param("groupid"));
		if (g == null) {
			int id = r.intParam("id", 0);
			for (JSONObject o : objects(state, "chat_groups")) {
				if (o.getIntValue("id") == id) {
					g = o;
				}
			}
		}
		return g;
	}

	private static boolean isMember(JSONObject g, StandInServer.Request r) {
		return r.user != null && g.getJSONArray("members").contains(uid(r.user));
	}

	private static List<JSONObject> pendingApplies(SiteState state, int groupId, int userId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject a : objects(state, "chat_group_applies")) {
			if ((groupId == 0 || a.getIntValue("group_id") == groupId) && (userId == 0 || a.getIntValue("user_id") == userId)
					&& a.getIntValue("status") == 0) {
				list.add(a);
			}
		}
		return list;
	}

	private static int joinMax(SiteState state) {
		return state.data.getJSONObject("chat_group_limits").getIntValue("join_max");
	}

	private static JSONObject groupInfo(SiteState state, StandInServer.Request r) {
		JSONObject g = group(state, r);
		if (g == null) {
			return StandInServer.fail("2", "群组不存在");
		}
		boolean master = r.user != null && g.getIntValue("owner") == uid(r.user);
		JSONObject d = new JSONObject(true);
		d.put("group_id", String.valueOf(g.getIntValue("id")));
		d.put("groupid", g.getString("groupid"));
		d.put("groupname", g.getString("groupname"));
		d.put("desc", g.getString("des"));
		d.put("pic_url", g.getString("pic"));
		d.put("announcement", g.getString("announcement") == null ? "" : g.getString("announcement"));
		d.put("members_number", String.valueOf(g.getJSONArray("members").size()));
		d.put("is_master", master);
		d.put("is_manager", master || (r.user != null && inList(g, "managers", uid(r.user))));
		d.put("need_audit", g.getString("need_audit") == null ? "1" : g.getString("need_audit"));
		d.put("qrcode_url", SiteState.HOST + "mag/easemob/ChatGroups/qrcode?id=" + g.getIntValue("id"));
		d.put("apply_count", master ? pendingApplies(state, g.getIntValue("id"), 0).size() : 0);
		JSONObject reply = StandInServer.ok(d);
		reply.put("is_join", String.valueOf(isMember(g, r)));
		reply.put("user_can_join_max", String.valueOf(joinMax(state)));
		reply.put("join_group_count", String.valueOf(r.user == null ? 0 : pendingApplies(state, 0, uid(r.user)).size()));
		return reply;
	}

	/** A group's members (whose name contains keywords, if given), the owner first, with their count. */
	private static JSONObject groupMembers(SiteState state, StandInServer.Request r) {
		JSONObject g = group(state, r);
		if (g == null) {
			return StandInServer.fail("2", "群组不存在");
		}
		String keywords = r.param("keywords");
		List<JSONObject> found = new ArrayList<>();
		for (Object m : g.getJSONArray("members")) {
			JSONObject u = state.userById(((Number) m).intValue());
			if (u == null || (keywords != null && !keywords.isEmpty() && !u.getString("name").contains(keywords))) {
				continue;
			}
			boolean master = uid(u) == g.getIntValue("owner");
			JSONObject item = member(u);
			item.put("is_master", master);
			item.put("is_manager", inList(g, "managers", uid(u)));
			if (master) {
				found.add(0, item);
			} else {
				found.add(item);
			}
		}
		JSONObject reply = StandInServer.okList(new JSONArray(new ArrayList<Object>(SiteState.page(found, r.intParam("p", 1)))));
		reply.put("members_number", g.getJSONArray("members").size());
		return reply;
	}

	/** The owner publishes the group's notice; the IM tribe carries it too. */
	private static JSONObject publishAnnouncement(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		JSONObject g = group(state, r);
		if (g == null) {
			return StandInServer.fail("2", "群组不存在");
		}
		if (g.getIntValue("owner") != uid(r.user)) {
			return StandInServer.fail("3", "只有群主可以发布公告");
		}
		String content = r.param("content") == null ? "" : r.param("content").trim();
		g.put("announcement", content);
		g.put("announcement_time", now());
		g.put("announcement_user", uid(r.user));
		ImServer.setTribeNotice(Long.parseLong(g.getString("groupid")), content);
		return StandInServer.ok(null);
	}

	/** Why the caller may not apply to a group, or null. */
	private static String applyRefusal(SiteState state, JSONObject g, StandInServer.Request r) {
		if (g == null || g.getString("groupid").isEmpty()) {
			return "群组不存在";
		}
		if (isMember(g, r)) {
			return "你已是该群成员";
		}
		if (!pendingApplies(state, g.getIntValue("id"), uid(r.user)).isEmpty()) {
			return "你已申请过该群，请耐心等待审核";
		}
		if (pendingApplies(state, 0, uid(r.user)).size() >= joinMax(state)) {
			return "已达到可加入群组的上限";
		}
		return null;
	}

	private static JSONObject checkApply(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		String refusal = applyRefusal(state, group(state, r), r);
		return refusal == null ? StandInServer.ok(null) : StandInServer.fail("2", refusal);
	}

	private static JSONObject applyGroup(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		JSONObject g = group(state, r);
		String refusal = applyRefusal(state, g, r);
		if (refusal != null) {
			return StandInServer.fail("2", refusal);
		}
		String reason = r.param("reason");
		if (reason == null || reason.trim().isEmpty()) {
			return StandInServer.fail("4", "内容不可为空！");
		}
		JSONObject a = new JSONObject(true);
		a.put("id", nextId(state, "chat_group_applies"));
		a.put("group_id", g.getIntValue("id"));
		a.put("user_id", uid(r.user));
		a.put("reason", reason.trim());
		a.put("status", 0);
		state.data.getJSONArray("chat_group_applies").add(a);
		return StandInServer.ok(null);
	}

	/** The applies to a group (id: site id), newest first; only its owner sees them. */
	private static JSONObject applyList(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		JSONObject g = group(state, r);
		if (g == null) {
			return StandInServer.fail("2", "群组不存在");
		}
		if (g.getIntValue("owner") != uid(r.user)) {
			return StandInServer.fail("3", "没有权限");
		}
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject a : objects(state, "chat_group_applies")) {
			JSONObject u = state.userById(a.getIntValue("user_id"));
			if (a.getIntValue("group_id") == g.getIntValue("id") && u != null) {
				JSONObject item = new JSONObject(true);
				item.put("id", String.valueOf(a.getIntValue("id")));
				item.put("name", u.getString("name"));
				item.put("head", u.getString("head"));
				item.put("cert_pic_url", "");
				item.put("reason", a.getString("reason"));
				item.put("status", a.getIntValue("status"));
				found.add(0, item);
			}
		}
		return StandInServer.okList(new JSONArray(new ArrayList<Object>(SiteState.page(found, r.intParam("p", 1)))));
	}

	/** The owner agrees (the applicant joins the group and its IM tribe) or refuses (the apply goes away). */
	private static JSONObject answerGroupApply(SiteState state, StandInServer.Request r, boolean agree) {
		if (r.user == null) {
			return needLogin();
		}
		JSONObject apply = null;
		for (JSONObject a : objects(state, "chat_group_applies")) {
			if (a.getIntValue("id") == r.intParam("id", 0)) {
				apply = a;
			}
		}
		JSONObject g = null;
		for (JSONObject o : objects(state, "chat_groups")) {
			if (apply != null && o.getIntValue("id") == apply.getIntValue("group_id")) {
				g = o;
			}
		}
		if (apply == null || g == null) {
			return StandInServer.fail("2", "申请不存在");
		}
		if (g.getIntValue("owner") != uid(r.user)) {
			return StandInServer.fail("3", "没有权限");
		}
		if (!agree) {
			state.data.getJSONArray("chat_group_applies").remove(apply);
		} else if (apply.getIntValue("status") == 0) {
			apply.put("status", 1);
			g.getJSONArray("members").add(apply.getIntValue("user_id"));
			ImServer.addTribeMember(Long.parseLong(g.getString("groupid")), imUser(state, apply.getIntValue("user_id")));
		}
		return StandInServer.ok(null);
	}

	// ---- managing groups, chat rooms, friend applies, visitors, the assistant's card, the contacts index ----

	private static boolean inList(JSONObject g, String key, int userId) {
		return g.getJSONArray(key) != null && g.getJSONArray(key).contains(userId);
	}

	/** Runs a change of a group the caller owns (or, with managers, manages); the group by groupid or id. */
	private static JSONObject manage(SiteState state, StandInServer.Request r, boolean managers,
			java.util.function.Function<JSONObject, JSONObject> change) {
		if (r.user == null) {
			return needLogin();
		}
		JSONObject g = group(state, r);
		if (g == null) {
			return StandInServer.fail("2", "群组不存在");
		}
		if (g.getIntValue("owner") != uid(r.user) && !(managers && inList(g, "managers", uid(r.user)))) {
			return StandInServer.fail("3", "没有权限");
		}
		return change.apply(g);
	}

	/** A user as the people lists read one. */
	private static JSONObject member(JSONObject u) {
		JSONObject item = new JSONObject(true);
		item.put("user_id", String.valueOf(uid(u)));
		item.put("name", u.getString("name"));
		item.put("head", u.getString("head"));
		item.put("cert_pic_url", "");
		item.put("level", levelPic(u));
		item.put("medal_pic_url", "");
		return item;
	}

	/** The owner (masterUser) and the managers of a group. */
	private static JSONObject managers(SiteState state, StandInServer.Request r) {
		return manage(state, r, false, g -> {
			JSONArray list = new JSONArray();
			for (Object id : g.getJSONArray("managers") == null ? new JSONArray() : g.getJSONArray("managers")) {
				list.add(member(state.userById(((Number) id).intValue())));
			}
			JSONObject reply = StandInServer.okList(list);
			reply.put("masterUser", member(state.userById(g.getIntValue("owner"))));
			reply.put("manager_count", String.valueOf(list.size()));
			return reply;
		});
	}

	/** Adds a member to (or takes one from) a group's managers or muted members. */
	private static JSONObject setOf(JSONObject g, String key, StandInServer.Request r, boolean add) {
		int userId = r.intParam("user_id", 0);
		if (!g.getJSONArray("members").contains(userId) || userId == g.getIntValue("owner")) {
			return StandInServer.fail("2", "该用户不是群成员");
		}
		if (g.getJSONArray(key) == null) {
			g.put(key, new JSONArray());
		}
		g.getJSONArray(key).remove((Object) userId);
		if (add) {
			g.getJSONArray(key).add(userId);
		}
		return StandInServer.ok(null);
	}

	/** A group's muted members, with their count. */
	private static JSONObject blocks(SiteState state, StandInServer.Request r) {
		JSONObject g = group(state, r);
		if (g == null) {
			return StandInServer.fail("2", "群组不存在");
		}
		JSONArray list = new JSONArray();
		for (Object id : g.getJSONArray("blocks") == null ? new JSONArray() : g.getJSONArray("blocks")) {
			JSONObject item = member(state.userById(((Number) id).intValue()));
			item.put("user_id", ((Number) id).intValue());
			list.add(item);
		}
		JSONObject reply = StandInServer.okList(list);
		reply.put("members_number", list.size());
		return reply;
	}

	/** A member leaves the group and its IM tribe. */
	private static JSONObject leave(SiteState state, JSONObject g, int userId) {
		if (!g.getJSONArray("members").contains(userId) || userId == g.getIntValue("owner")) {
			return StandInServer.fail("2", "该用户不是群成员");
		}
		for (String key : new String[]{"members", "managers", "blocks"}) {
			if (g.getJSONArray(key) != null) {
				g.getJSONArray(key).remove((Object) userId);
			}
		}
		ImServer.removeTribeMember(Long.parseLong(g.getString("groupid")), imAccount(state, userId));
		return StandInServer.ok(null);
	}

	private static JSONObject quit(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		JSONObject g = group(state, r);
		if (g == null) {
			return StandInServer.fail("2", "群组不存在");
		}
		if (g.getIntValue("owner") == uid(r.user)) {
			return StandInServer.fail("3", "群主不能退出群聊");
		}
		return leave(state, g, uid(r.user));
	}

	/** The group goes away, and its IM tribe with it. */
	private static JSONObject dismiss(SiteState state, JSONObject g) {
		state.data.getJSONArray("chat_groups").remove(g);
		if (!g.getString("groupid").isEmpty()) {
			ImServer.dissolveTribe(Long.parseLong(g.getString("groupid")));
		}
		return StandInServer.ok(null);
	}

	/** The group's name, introduction and picture, as its edit waiting for review has them if there is one. */
	private static JSONObject groupAudit(JSONObject g) {
		JSONObject audit = g.getJSONObject("audit");
		JSONObject d = new JSONObject(true);
		d.put("name", audit == null ? g.getString("groupname") : audit.getString("name"));
		d.put("des", audit == null ? g.getString("des") : audit.getString("des"));
		d.put("pic", audit == null ? (g.getString("pic_aid") == null ? "" : g.getString("pic_aid")) : audit.getString("pic"));
		d.put("pic_url", g.getString("pic"));
		return StandInServer.ok(d);
	}

	/** An edit of a group waits for the site's review; a group still under review takes it at once. */
	private static JSONObject editGroup(JSONObject g, StandInServer.Request r) {
		String name = r.param("name") == null ? "" : r.param("name").trim();
		if (name.isEmpty()) {
			return StandInServer.fail("1", "群名称不可为空");
		}
		JSONObject audit = new JSONObject(true);
		audit.put("name", name);
		audit.put("des", r.param("des") == null ? "" : r.param("des"));
		audit.put("pic", r.param("pic") == null ? "" : r.param("pic"));
		if (g.getString("groupid").isEmpty()) {
			g.put("groupname", name);
			g.put("des", audit.getString("des"));
			g.put("pic_aid", audit.getString("pic"));
		} else {
			g.put("audit", audit);
		}
		return StandInServer.ok(null);
	}

	/** The approved groups (whose name contains keywords, if given), and whether the caller is in each. */
	private static JSONObject chatRooms(SiteState state, StandInServer.Request r) {
		String keywords = r.param("keywords");
		List<JSONObject> rooms = new ArrayList<>();
		for (JSONObject g : objects(state, "chat_groups")) {
			if (!g.getString("groupid").isEmpty() && (keywords == null || g.getString("groupname").contains(keywords))) {
				JSONObject item = new JSONObject(true);
				item.put("id", String.valueOf(g.getIntValue("id")));
				item.put("groupid", g.getString("groupid"));
				item.put("groupname", g.getString("groupname"));
				item.put("desc", g.getString("des"));
				item.put("pic_url", g.getString("pic"));
				item.put("is_joined", isMember(g, r));
				rooms.add(item);
			}
		}
		return StandInServer.okList(new JSONArray(new ArrayList<Object>(SiteState.page(rooms, r.intParam("p", 1)))));
	}

	private static JSONObject applyFriend(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		int to = r.intParam("user_id", 0);
		String message = r.param("apply_message") == null ? "" : r.param("apply_message").trim();
		if (state.userById(to) == null || to == uid(r.user)) {
			return StandInServer.fail("2", "用户不存在");
		}
		if (message.isEmpty()) {
			return StandInServer.fail("4", "请输入内容");
		}
		JSONObject a = new JSONObject(true);
		a.put("id", nextId(state, "chat_friend_applies"));
		a.put("user_id", uid(r.user));
		a.put("to_id", to);
		a.put("apply_message", message);
		a.put("status", 0);
		state.data.getJSONArray("chat_friend_applies").add(a);
		return StandInServer.ok(null);
	}

	/** The applies to the caller, newest first. */
	private static JSONObject friendApplies(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject a : objects(state, "chat_friend_applies")) {
			JSONObject u = state.userById(a.getIntValue("user_id"));
			if (a.getIntValue("to_id") == uid(r.user) && u != null) {
				JSONObject item = member(u);
				item.put("id", String.valueOf(a.getIntValue("id")));
				item.put("apply_message", a.getString("apply_message"));
				item.put("status", a.getIntValue("status"));
				found.add(0, item);
			}
		}
		return StandInServer.okList(new JSONArray(new ArrayList<Object>(SiteState.page(found, r.intParam("p", 1)))));
	}

	/** The caller agrees to an apply (the two follow each other: friends) or deletes it. */
	private static JSONObject answerApply(SiteState state, StandInServer.Request r, boolean agree) {
		if (r.user == null) {
			return needLogin();
		}
		for (JSONObject a : objects(state, "chat_friend_applies")) {
			if (a.getIntValue("id") == r.intParam("id", 0) && a.getIntValue("to_id") == uid(r.user)) {
				if (!agree) {
					state.data.getJSONArray("chat_friend_applies").remove(a);
					return StandInServer.ok(null);
				}
				a.put("status", 1);
				int[][] pairs = {{a.getIntValue("user_id"), uid(r.user)}, {uid(r.user), a.getIntValue("user_id")}};
				for (int[] pair : pairs) {
					if (!UserSite.follows(state, pair[0], pair[1])) {
						state.data.getJSONArray("user_relations").add(new JSONObject(true).fluentPut("user_id", pair[0]).fluentPut("follow_id", pair[1]));
					}
				}
				return StandInServer.ok(null);
			}
		}
		return StandInServer.fail("2", "申请不存在");
	}

	/** A logged-in user who opens another's home page is that user's latest visitor. */
	private static JSONObject visit(SiteState state, StandInServer.Request r, JSONObject reply) {
		if (r.user != null && reply.getBooleanValue("success")) {
			int owner = reply.getJSONObject("data").getIntValue("user_id");
			if (owner != uid(r.user)) {
				state.data.getJSONArray("chat_visits").removeIf(v -> ((JSONObject) v).getIntValue("user_id") == owner
						&& ((JSONObject) v).getIntValue("visitor_id") == uid(r.user));
				state.data.getJSONArray("chat_visits").add(new JSONObject(true).fluentPut("user_id", owner)
						.fluentPut("visitor_id", uid(r.user)).fluentPut("time", now()));
			}
		}
		return reply;
	}

	/** Who opened the caller's home page, the latest first. */
	private static JSONObject visitors(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject v : objects(state, "chat_visits")) {
			JSONObject u = state.userById(v.getIntValue("visitor_id"));
			if (v.getIntValue("user_id") == uid(r.user) && u != null) {
				JSONObject item = member(u);
				item.put("id", item.getString("user_id"));
				item.put("sign", UserSite.profile(state, uid(u)).getString("sign"));
				found.add(0, item);
			}
		}
		return StandInServer.okList(new JSONArray(new ArrayList<Object>(SiteState.page(found, r.intParam("p", 1)))));
	}

	private static JSONObject assistantInfo(SiteState state, StandInServer.Request r) {
		for (JSONObject a : objects(state, "chat_assistant_infos")) {
			if (a.getIntValue("id") == r.intParam("id", 0)) {
				return StandInServer.ok(a);
			}
		}
		return StandInServer.fail("2", "助手不存在");
	}

	/** What the caller wrote to the staff and the staff's answers to the caller, oldest first. */
	private static JSONObject serviceChatList(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		JSONArray list = new JSONArray();
		for (JSONObject m : objects(state, "chat_service_msgs")) {
			if (m.getIntValue("user_id") == uid(r.user)) {
				boolean staff = m.getBooleanValue("from_staff");
				JSONObject item = new JSONObject(true);
				item.put("content", m.getString("message"));
				item.put("is_own", staff ? 0 : 1);
				item.put("is_pic", m.getBooleanValue("is_pic") ? 1 : 0);
				item.put("head", staff ? SiteState.HOST + "static/assistant.png" : r.user.getString("head"));
				list.add(item);
			}
		}
		return StandInServer.okList(list);
	}

	/** The counts of the caller's fans, follows, groups and friends, and the official accounts. */
	private static JSONObject contactIndex(SiteState state, StandInServer.Request r, JSONObject reply) {
		if (r.user == null || !reply.getBooleanValue("success")) {
			return reply;
		}
		int me = uid(r.user);
		int groups = 0;
		for (JSONObject g : objects(state, "chat_groups")) {
			groups += g.getJSONArray("members").contains(me) ? 1 : 0;
		}
		int friends = 0;
		for (JSONObject u : objects(state, "users")) {
			friends += uid(u) != me && UserSite.follows(state, me, uid(u)) && UserSite.follows(state, uid(u), me) ? 1 : 0;
		}
		JSONArray official = new JSONArray();
		for (Object id : state.data.getJSONArray("chat_officials")) {
			JSONObject u = state.userById(((Number) id).intValue());
			official.add(new JSONObject(true).fluentPut("id", uid(u)).fluentPut("user_id", String.valueOf(uid(u)))
					.fluentPut("user_name", u.getString("name")).fluentPut("user_head", u.getString("head")).fluentPut("cert_pic_url", ""));
		}
		reply.put("fans_count", UserSite.count(state, "follow_id", me));
		reply.put("follow_count", UserSite.count(state, "user_id", me));
		reply.put("group_count", groups);
		reply.put("friend_count", friends);
		reply.put("official", official);
		return reply;
	}
}
