/*
 * The stand-in server's endpoints for forums, threads and their comments (see StandInServer), working on SiteState.
 * Threads live in "threads" (the main seed's plus seed-forum.json's "forum_threads"); each forum's list style and
 * moderators come from "forum_styles" and "forum_moderators", its members are its circle's (CircleSite.members);
 * comments in "thread_replies"; applauds as user ids in each thread's "applauds".
 */
package net.duohuo.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ForumSite {

	private final SiteState state;

	private ForumSite(SiteState state) {
		this.state = state;
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
		JSONArray forums = state.data.getJSONArray("forum_extra_forums");
		if (forums != null) {
			state.data.getJSONArray("forums").addAll(forums);
		}
		JSONArray extra = state.data.getJSONArray("forum_threads");
		if (extra != null) {
			state.data.getJSONArray("threads").addAll(extra);
		}
		for (String key : new String[]{"forum_styles", "forum_moderators", "forum_types", "forum_sorts"}) {
			if (state.data.getJSONObject(key) == null) {
				state.data.put(key, new JSONObject());
			}
		}
		if (state.data.getJSONArray("thread_replies") == null) {
			state.data.put("thread_replies", new JSONArray());
		}
		ForumSite site = new ForumSite(state);
		// a forum's threads with its head (circle, members): ForumStyleListActivity, ThreadListActivity
		routes.put("mag/circle/v1/forum/forumviewv3", site::forumView);
		// posting a thread: ThreadPostActivity
		routes.put("mag/circle/v1/forum/threadadd", site::threadAdd);
		// applauding a thread: FroumDataView, FroumFriendsDataView
		routes.put("mag/circle/v1/forum/contentaddapplaud", r -> site.applaud(r, true));
		routes.put("mag/circle/v1/forum/contentcancelapplaud", r -> site.applaud(r, false));
		// commenting on a thread: FroumFriendsDataView through CommentPopWindow
		routes.put("mag/circle/v1/forum/replyadd", site::replyAdd);
		// a forum's members: ThreadMemberActivity
		routes.put("mag/circle/v1/forum/forumfanslist", site::fansList);
		// a forum's info page: ThreadInfoActivity
		routes.put("mag/circle/v1/forum/forumdetail", site::forumDetail);
		// the fields of a post category (sort) and the thread types: ThreadPostActivity
		routes.put("mag/circle/v1/forum/threadaddcolumninfo", site::columnInfo);
		// the filters of a post category: FilterActivity
		routes.put("mag/circle/v1/forum/threadsortfilter", site::sortFilter);
	}

	static List<JSONObject> objects(JSONArray array) {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; array != null && i < array.size(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	JSONObject forum(String fid) {
		for (JSONObject f : objects(state.data.getJSONArray("forums"))) {
			if (f.getString("id").equals(fid)) {
				return f;
			}
		}
		return null;
	}

	JSONObject thread(String tid) {
		for (JSONObject t : objects(state.data.getJSONArray("threads"))) {
			if (t.getString("id").equals(tid)) {
				return t;
			}
		}
		return null;
	}

	List<Integer> ids(String key, String fid) {
		JSONArray array = state.data.getJSONObject(key).getJSONArray(fid);
		return array == null ? new ArrayList<>() : array.toJavaList(Integer.class);
	}

	/** A forum's members: those of its circle, whom joining (circleAttention) adds. */
	List<Integer> fans(JSONObject forum) {
		return CircleSite.members(state, forum.getIntValue("circle_id")).toJavaList(Integer.class);
	}

	static String time(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
	}

	JSONObject user(int id) {
		JSONObject u = state.userById(id);
		JSONObject jo = new JSONObject(true);
		jo.put("user_id", id);
		jo.put("name", u == null ? "" : u.getString("name"));
		jo.put("head", u == null ? "" : u.getString("head"));
		jo.put("sex", u == null ? "" : u.getString("sex"));
		return jo;
	}

	List<JSONObject> replies(String tid) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject r : objects(state.data.getJSONArray("thread_replies"))) {
			if (r.getString("tid").equals(tid)) {
				list.add(r);
			}
		}
		return list;
	}

	/** A thread as a list item (ForumDataItem / ForumFriendsDataItem / ThreadContent), seen by the viewer. */
	JSONObject item(JSONObject t, String style, JSONObject viewer) {
		JSONObject author = user(t.getIntValue("user_id"));
		JSONArray applauds = t.getJSONArray("applauds");
		List<JSONObject> replies = replies(t.getString("id"));
		JSONObject jo = new JSONObject(true);
		jo.put("tid", t.getString("id"));
		jo.put("fid", t.getString("fid"));
		jo.put("title", t.getString("title"));
		jo.put("des", t.getString("content"));
		jo.put("link", SiteState.HOST + "mag/circle/v1/forum/threadViewPage?tid=" + t.getString("id"));
		jo.put("user_id", author.getString("user_id"));
		jo.put("user_name", author.getString("name"));
		jo.put("user_head", author.getString("head"));
		jo.put("user", author);
		jo.put("group_ico_src", "");
		jo.put("lastpost", time(t.getLongValue("create_time")));
		jo.put("click", t.getIntValue("click") + "阅读");
		jo.put("reply_count", String.valueOf(replies.size()));
		jo.put("comment_count", replies.size());
		jo.put("applaud_count", applauds == null ? 0 : applauds.size());
		jo.put("is_applaud", viewer != null && applauds != null && applauds.contains(viewer.getIntValue("user_id")));
		jo.put("pics", new JSONArray());
		jo.put("is_top", t.getIntValue("is_top"));
		jo.put("style_type", style);
		JSONArray comments = new JSONArray();
		for (JSONObject r : replies) {
			JSONObject c = new JSONObject(true);
			JSONObject u = user(r.getIntValue("user_id"));
			c.put("name", u.getString("name"));
			c.put("user_id", u.getString("user_id"));
			c.put("content", r.getString("content"));
			c.put("reply_id", r.getString("id"));
			c.put("reply_name", r.getString("reply_name"));
			comments.add(c);
		}
		jo.put("comment_list", comments);
		return jo;
	}

	/** A forum's threads (top ones first, then newest), PAGE_SIZE a page by "p", with the forum's head on page 1. */
	private JSONObject forumView(StandInServer.Request r) {
		String fid = r.param("fid");
		JSONObject forum = fid == null ? null : forum(fid);
		if (forum == null) {
			return StandInServer.fail("1", "版块不存在");
		}
		List<JSONObject> threads = new ArrayList<>();
		int all = 0;
		JSONObject sort = sort(fid, r.param("sortid"));
		for (JSONObject t : objects(state.data.getJSONArray("threads"))) {
			if (fid.equals(t.getString("fid"))) {
				all++;
				if (matches(t, r, sort)) {
					threads.add(t);
				}
			}
		}
		String order = r.param("order") == null ? "" : r.param("order");
		threads.sort((a, b) -> !order.isEmpty() ? ("dateline_asc".equals(order) ? 1 : -1) * Long.compare(a.getLongValue("create_time"), b.getLongValue("create_time"))
				: a.getIntValue("is_top") != b.getIntValue("is_top")
				? Integer.compare(b.getIntValue("is_top"), a.getIntValue("is_top"))
				: Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
		String style = state.data.getJSONObject("forum_styles").getString(fid);
		if (style == null) {
			style = "normal";
		}
		JSONArray list = new JSONArray();
		for (JSONObject t : SiteState.page(threads, r.intParam("p", 1))) {
			list.add(item(t, style, r.user));
		}
		JSONObject reply = StandInServer.okList(list);
		reply.put("style_type", style);
		reply.put("toplist", new JSONArray());
		List<Integer> fans = fans(forum);
		JSONObject circle = new JSONObject(true);
		circle.put("id", forum.getIntValue("circle_id"));
		circle.put("fid", fid);
		circle.put("name", forum.getString("name"));
		circle.put("icon", "");
		circle.put("info", "帖子 " + all + "  成员 " + fans.size());
		circle.put("simple_des", forum.getString("des"));
		circle.put("isjoined", CircleSite.joined(state, forum.getIntValue("circle_id"), r.user));
		JSONArray types = state.data.getJSONObject("forum_types").getJSONArray(fid);
		if (types != null) {
			circle.put("types", new JSONObject(java.util.Collections.singletonMap("types", types)));
		}
		JSONArray sorts = new JSONArray();
		for (JSONObject s : objects(state.data.getJSONObject("forum_sorts").getJSONArray(fid))) {
			JSONObject type = new JSONObject(true);
			type.put("id", s.getIntValue("id"));
			type.put("name", s.getString("name"));
			sorts.add(type);
		}
		if (!sorts.isEmpty()) {
			circle.put("sorts", new JSONObject(java.util.Collections.singletonMap("types", sorts)));
		}
		circle.put("orders", state.data.getJSONArray("forum_orders"));
		JSONObject share = new JSONObject(true);
		share.put("title", forum.getString("name"));
		share.put("des", forum.getString("des"));
		share.put("sharePic", "");
		share.put("shareUrl", SiteState.HOST + "mag/circle/v1/forum/forumview?fid=" + fid);
		circle.put("shareInfo", share);
		JSONObject card = new JSONObject(true);
		card.put("title", forum.getString("name"));
		card.put("des", forum.getString("des"));
		card.put("picurl", "");
		card.put("linkurl", "magapp://forumThreadList?fid=" + fid + "&circleId=" + forum.getIntValue("circle_id"));
		circle.put("cardShare", card);
		reply.put("circle", circle);
		JSONObject member = new JSONObject(true);
		JSONArray moderators = new JSONArray();
		for (int id : ids("forum_moderators", fid)) {
			moderators.add(user(id));
		}
		JSONArray fansList = new JSONArray();
		for (int id : fans) {
			fansList.add(user(id));
		}
		member.put("moderators", moderators);
		member.put("fans_list", fansList);
		reply.put("member", member);
		return reply;
	}

	/** Stores a thread of the caller in a forum; content is the app's JSON array of text/img parts. */
	private JSONObject threadAdd(StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String fid = r.param("fid");
		if (fid == null || forum(fid) == null) {
			return StandInServer.fail("1", "版块不存在");
		}
		StringBuilder text = new StringBuilder();
		try {
			for (JSONObject part : objects(JSON.parseArray(r.param("content")))) {
				if ("text".equals(part.getString("type"))) {
					text.append(part.getString("content"));
				}
			}
		} catch (Exception e) {
			return StandInServer.fail("1", "内容格式错误");
		}
		String title = r.param("title") == null ? "" : r.param("title").trim();
		if (text.length() == 0 && title.isEmpty()) {
			return StandInServer.fail("1", "请填写内容");
		}
		int id = 1;
		for (JSONObject t : objects(state.data.getJSONArray("threads"))) {
			id = Math.max(id, t.getIntValue("id") + 1);
		}
		JSONObject t = new JSONObject(true);
		t.put("id", id);
		t.put("fid", Integer.parseInt(fid));
		t.put("user_id", r.user.getIntValue("user_id"));
		t.put("title", title.isEmpty() ? text.toString() : title);
		t.put("content", text.toString());
		t.put("content_json", r.param("content"));
		t.put("create_time", System.currentTimeMillis() / 1000);
		t.put("applauds", new JSONArray());
		if (r.param("type_id") != null && !r.param("type_id").isEmpty()) {
			t.put("type_id", Integer.parseInt(r.param("type_id")));
		}
		JSONObject sort = sort(fid, r.param("classified_id"));
		if (sort != null) {
			t.put("sortid", sort.getIntValue("id"));
			for (JSONObject field : objects(sort.getJSONArray("fields"))) {
				String value = r.param(field.getString("key"));
				if (value == null && r.param(field.getString("key") + "[]") != null) {
					// a checkbox field comes as key[] (the server's form reader keeps one value per key)
					value = "[" + r.param(field.getString("key") + "[]") + "]";
				}
				if (value == null || value.isEmpty()) {
					if (field.getBooleanValue("required")) {
						return StandInServer.fail("1", field.getString("title") + "不可为空");
					}
					continue;
				}
				t.put(field.getString("key"), value.startsWith("[") ? JSON.parseArray(value) : value);
			}
		}
		state.data.getJSONArray("threads").add(t);
		JSONObject d = new JSONObject(true);
		d.put("tid", id);
		JSONObject reply = StandInServer.ok(d);
		reply.put("msg", "发布成功");
		reply.put("link", SiteState.HOST + "mag/circle/v1/forum/threadViewPage?tid=" + id);
		return reply;
	}

	private JSONObject applaud(StandInServer.Request r, boolean add) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONObject t = r.param("content_id") == null ? null : thread(r.param("content_id"));
		if (t == null) {
			return StandInServer.fail("1", "帖子不存在");
		}
		JSONArray applauds = t.getJSONArray("applauds");
		if (applauds == null) {
			applauds = new JSONArray();
			t.put("applauds", applauds);
		}
		Integer uid = r.user.getIntValue("user_id");
		if (add == applauds.contains(uid)) {
			return StandInServer.fail("1", add ? "已经赞过了" : "还没有赞过");
		}
		if (add) {
			applauds.add(uid);
		} else {
			applauds.remove(uid);
		}
		JSONObject d = new JSONObject(true);
		d.put("applaud_count", applauds.size());
		return StandInServer.ok(d);
	}

	/** Stores the caller's comment on a thread (reply_id: the comment it answers, or empty). */
	private JSONObject replyAdd(StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONObject t = r.param("tid") == null ? null : thread(r.param("tid"));
		if (t == null) {
			return StandInServer.fail("1", "帖子不存在");
		}
		String content = r.param("content") == null ? "" : r.param("content").trim();
		String pics = r.param("pics") == null ? "" : r.param("pics");
		if (content.isEmpty() && pics.isEmpty()) {
			return StandInServer.fail("1", "评论不可为空");
		}
		JSONArray all = state.data.getJSONArray("thread_replies");
		int id = 1;
		for (JSONObject c : objects(all)) {
			id = Math.max(id, c.getIntValue("id") + 1);
		}
		JSONObject c = new JSONObject(true);
		c.put("id", id);
		c.put("tid", t.getIntValue("id"));
		c.put("user_id", r.user.getIntValue("user_id"));
		String replyId = r.param("reply_id") == null ? "" : r.param("reply_id");
		c.put("reply_id", replyId);
		for (JSONObject o : objects(all)) {
			if (o.getString("id").equals(replyId)) {
				c.put("reply_name", user(o.getIntValue("user_id")).getString("name"));
			}
		}
		c.put("content", content);
		c.put("pics", pics);
		c.put("create_time", System.currentTimeMillis() / 1000);
		all.add(c);
		JSONObject d = new JSONObject(true);
		d.put("id", id);
		return StandInServer.ok(d);
	}

	/** A forum's fans, PAGE_SIZE a page by "p", with their count and the moderators. */
	private JSONObject fansList(StandInServer.Request r) {
		String fid = r.param("fid");
		JSONObject forum = fid == null ? null : forum(fid);
		if (forum == null) {
			return StandInServer.fail("1", "版块不存在");
		}
		List<Integer> fans = fans(forum);
		JSONArray list = new JSONArray();
		for (int id : SiteState.page(fans, r.intParam("p", 1))) {
			list.add(user(id));
		}
		JSONArray moderators = new JSONArray();
		for (int id : ids("forum_moderators", fid)) {
			moderators.add(user(id));
		}
		JSONObject reply = StandInServer.okList(list);
		reply.put("fans_count", fans.size());
		reply.put("moderators", moderators);
		return reply;
	}

	/** A forum's post category (sort) by id, or null. */
	JSONObject sort(String fid, String sortid) {
		for (JSONObject s : objects(state.data.getJSONObject("forum_sorts").getJSONArray(fid))) {
			if (s.getString("id").equals(sortid)) {
				return s;
			}
		}
		return null;
	}

	/** Whether a thread passes the list's filters: type, digest, post category and its field values. */
	boolean matches(JSONObject t, StandInServer.Request r, JSONObject sort) {
		String type = r.param("type");
		if (type != null && !type.isEmpty() && !type.equals(t.getString("type_id"))) {
			return false;
		}
		if ("true".equals(r.param("digest")) && t.getIntValue("digest") == 0) {
			return false;
		}
		if (sort == null) {
			return true;
		}
		if (sort.getIntValue("id") != t.getIntValue("sortid")) {
			return false;
		}
		for (JSONObject field : objects(sort.getJSONArray("fields"))) {
			String want = r.param(field.getString("key"));
			if (want == null || want.isEmpty()) {
				continue;
			}
			Object have = t.get(field.getString("key"));
			if (have instanceof JSONArray) {
				if (!((JSONArray) have).toJavaList(String.class).contains(want)) {
					return false;
				}
			} else if (have == null || !(want.equals(have.toString()) || want.equals(parent(field, have.toString())))) {
				return false;
			}
		}
		return true;
	}

	/** The value of the choice whose children hold the value, or null. */
	static String parent(JSONObject field, String value) {
		for (JSONObject c : objects(field.getJSONArray("choices"))) {
			for (JSONObject child : objects(c.getJSONArray("children"))) {
				if (value.equals(child.getString("value"))) {
					return c.getString("value");
				}
			}
		}
		return null;
	}

	/** A forum's info page: its name, des, fans count, the caller's joined flag, and its sibling forums as children;
	 * asked with a merchant circle's circle_id (BusinessInfoActivity), the merchant circle's name, des and members. */
	private JSONObject forumDetail(StandInServer.Request r) {
		String fid = r.param("fid");
		JSONObject forum = fid == null ? null : forum(fid);
		if (forum == null) {
			return StandInServer.fail("1", "版块不存在");
		}
		JSONObject merchant = MoreSite.merchantCircle(state, r.param("circle_id"));
		int circleId = merchant == null ? forum.getIntValue("circle_id") : merchant.getIntValue("circle_id");
		JSONObject d = new JSONObject(true);
		d.put("id", circleId);
		d.put("fid", fid);
		d.put("name", merchant == null ? forum.getString("name") : merchant.getString("name"));
		d.put("icon", merchant == null ? "" : merchant.getString("icon"));
		d.put("des", merchant == null ? forum.getString("des") : merchant.getString("simple_des"));
		d.put("fans_count", CircleSite.members(state, circleId).size());
		d.put("is_business", merchant != null);
		d.put("isjoined", CircleSite.joined(state, circleId, r.user));
		d.put("groups", new JSONArray());
		JSONArray children = new JSONArray();
		for (JSONObject f : objects(state.data.getJSONArray("forums"))) {
			if (f.getIntValue("circle_id") == forum.getIntValue("circle_id") && !fid.equals(f.getString("id"))) {
				JSONObject c = new JSONObject(true);
				c.put("fid", f.getString("id"));
				c.put("name", f.getString("name"));
				c.put("des", f.getString("des"));
				c.put("icon", "");
				children.add(c);
			}
		}
		d.put("children", children);
		return StandInServer.ok(d);
	}

	/** What posting in a forum asks for: its thread types, and the fields of the chosen post category. */
	private JSONObject columnInfo(StandInServer.Request r) {
		String fid = r.param("fid");
		if (fid == null || forum(fid) == null) {
			return StandInServer.fail("1", "版块不存在");
		}
		JSONObject sort = sort(fid, r.param("sortid"));
		JSONObject d = new JSONObject(true);
		JSONArray types = state.data.getJSONObject("forum_types").getJSONArray(fid);
		d.put("types", types == null ? new JSONArray() : types);
		d.put("type_require", false);
		d.put("classifieds", sort == null ? new JSONArray() : JSON.parseArray(sort.getJSONArray("fields").toJSONString()));
		d.put("classified_require", sort != null);
		return StandInServer.ok(d);
	}

	/** The filters of a post category: each choice field with its choices (and their children). */
	private JSONObject sortFilter(StandInServer.Request r) {
		JSONObject sort = r.param("fid") == null ? null : sort(r.param("fid"), r.param("sortid"));
		if (sort == null) {
			return StandInServer.fail("1", "分类不存在");
		}
		JSONArray list = new JSONArray();
		for (JSONObject field : objects(sort.getJSONArray("fields"))) {
			JSONObject item = new JSONObject(true);
			item.put("title", field.getString("title"));
			item.put("key", field.getString("key"));
			item.put("choices", field.getJSONArray("choices"));
			list.add(item);
		}
		return StandInServer.okList(list);
	}
}
