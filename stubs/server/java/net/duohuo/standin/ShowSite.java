/*
 * The stand-in server's endpoints for the show feed, topics and show posts (see StandInServer), working on SiteState.
 * Shows live in the state's "shows" (the main seed's, plus seed-show.json's "show_posts" added at start); comments in
 * "show_comments", topics in "show_topics"; a show's applauders in its "applaud_user_ids", its detail's views in "click".
 */
package net.duohuo.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ShowSite {

	private ShowSite() {
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
		JSONObject data = state.data;
		for (String key : new String[]{"shows", "show_posts", "show_comments", "show_topics"}) {
			if (data.getJSONArray(key) == null) {
				data.put(key, new JSONArray());
			}
		}
		data.getJSONArray("shows").addAll(data.getJSONArray("show_posts"));
		data.put("show_posts", new JSONArray());

		// show feeds: circle's list (v1), the show tab (v2), hot list, friends' shows, videos, a topic's shows
		StandInServer.Handler feed = r -> feed(state, r, s -> inCircle(s, r.param("circle_id")), false);
		routes.put("mag/circle/v1/show/contentnewv2", feed);
		routes.put("mag/circle/v2/show/contentnew", feed);
		routes.put("mag/circle/v1/show/contentnew", feed);
		routes.put("mag/circle/v1/show/contenthotv2", r -> feed(state, r, s -> inCircle(s, r.param("circle_id"))
				&& withinPeriod(s, r.intParam("type", 0)), true));
		routes.put("mag/circle/v2/show/contentfriend", r -> r.user == null ? StandInServer.okList(new JSONArray())
				: feed(state, r, s -> s.getIntValue("user_id") != r.user.getIntValue("user_id"), false));
		routes.put("mag/circle/v2/show/contentvideo", r -> feed(state, r, s -> inCircle(s, r.param("circle_id"))
				&& s.getString("video_url") != null && !s.getString("video_url").isEmpty(), false));
		routes.put("mag/circle/v1/show/contenttopicnewv2", r -> feed(state, r, s -> hasTopic(s, r.intParam("topic_id", -1)), false));
		// a circle's posters (the feed's circle-friend tab), its detail page and its members
		routes.put("mag/circle/v1/show/contentuser", r -> circleFriends(state, r));
		routes.put("mag/circle/v1/show/circleview", r -> circleView(state, r));
		routes.put("mag/circle/v1/business/businessfans", r -> members(state, r));
		// circle head of the feeds
		routes.put("mag/circle/v1/show/circleinfo", r -> circleInfo(state, r));
		routes.put("mag/circle/v2/show/circleinfo", r -> circleInfo(state, r));
		// detail, its comments, applauds and comments
		routes.put("mag/circle/v1/show/showviewv2", r -> detail(state, r));
		routes.put("mag/circle/v1/show/showcommentv2", r -> comments(state, r));
		routes.put("mag/circle/v1/show/contentaddcomment", r -> addComment(state, r));
		routes.put("mag/circle/v1/show/contentaddapplaud", r -> applaud(state, r, true));
		routes.put("mag/circle/v1/show/contentcancelapplaud", r -> applaud(state, r, false));
		// posting and deleting
		routes.put("mag/circle/v1/show/contentadd", r -> post(state, r, 1));
		routes.put("mag/circle/v1/show/contenttextadd", r -> post(state, r, 2));
		routes.put("mag/circle/v1/show/showdel", r -> delete(state, r));
		// topics: all of a circle, search, a user's
		routes.put("mag/circle/v1/show/topicpage", r -> topics(state, r, null));
		routes.put("mag/circle/v1/show/topicinfov2", r -> topicInfo(state, r));
		routes.put("mag/circle/v1/show/pagetopicuserlist", r -> topicUsers(state, r));
		routes.put("mag/circle/v1/show/topicsearch", r -> topics(state, r, r.param("keyword")));
		routes.put("mag/user/v1/user/usershowtopic", r -> userTopics(state, r));
	}

	/** A success reply whose fields sit at the top level, beside success/code/msg, as Result.json() readers expect. */
	static JSONObject okTop(JSONObject fields) {
		JSONObject reply = StandInServer.reply(true, "0", "");
		reply.putAll(fields);
		return reply;
	}

	static List<JSONObject> list(SiteState state, String key) {
		JSONArray array = state.data.getJSONArray(key);
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; i < array.size(); i++) {
			out.add(array.getJSONObject(i));
		}
		return out;
	}

	static JSONObject find(SiteState state, String key, int id) {
		for (JSONObject o : list(state, key)) {
			if (o.getIntValue("id") == id) {
				return o;
			}
		}
		return null;
	}

	static int nextId(SiteState state, String key) {
		int max = 0;
		for (JSONObject o : list(state, key)) {
			max = Math.max(max, o.getIntValue("id"));
		}
		return max + 1;
	}

	static boolean inCircle(JSONObject show, String circleId) {
		return circleId == null || circleId.isEmpty() || "tab_circle_id".equals(circleId)
				|| circleId.equals(show.getString("circle_id"));
	}

	static boolean hasTopic(JSONObject show, int topicId) {
		JSONArray ids = show.getJSONArray("topic_ids");
		return ids != null && ids.contains(topicId);
	}

	static String timeStr(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
	}

	static JSONObject userOf(SiteState state, int userId) {
		JSONObject u = state.userById(userId);
		JSONObject o = new JSONObject(true);
		o.put("user_id", userId);
		o.put("id", userId);
		o.put("name", u == null ? "" : u.getString("name"));
		o.put("head", u == null ? "" : u.getString("head"));
		o.put("sex", u == null ? "" : u.getString("sex"));
		return o;
	}

	static JSONArray applaudIds(JSONObject show) {
		JSONArray ids = show.getJSONArray("applaud_user_ids");
		if (ids == null) {
			ids = new JSONArray();
			show.put("applaud_user_ids", ids);
		}
		return ids;
	}

	static List<JSONObject> commentsOf(SiteState state, int showId) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : list(state, "show_comments")) {
			if (c.getIntValue("content_id") == showId) {
				out.add(c);
			}
		}
		return out;
	}

	static JSONArray topicsOf(SiteState state, JSONObject show) {
		JSONArray out = new JSONArray();
		JSONArray ids = show.getJSONArray("topic_ids");
		for (int i = 0; ids != null && i < ids.size(); i++) {
			JSONObject t = find(state, "show_topics", ids.getIntValue(i));
			if (t != null) {
				JSONObject o = new JSONObject(true);
				o.put("id", t.getIntValue("id"));
				o.put("name", t.getString("name"));
				out.add(o);
			}
		}
		return out;
	}

	static JSONArray pics(JSONObject show) {
		JSONArray out = new JSONArray();
		JSONArray urls = show.getJSONArray("pics");
		for (int i = 0; urls != null && i < urls.size(); i++) {
			JSONObject p = new JSONObject(true);
			p.put("url", urls.getString(i));
			p.put("tburl", urls.getString(i));
			out.add(p);
		}
		return out;
	}

	static JSONObject commentItem(SiteState state, JSONObject c) {
		JSONObject o = new JSONObject(true);
		o.put("id", c.getIntValue("id"));
		o.put("content_id", c.getString("content_id"));
		o.put("user_id", c.getIntValue("user_id"));
		o.put("name", userOf(state, c.getIntValue("user_id")).getString("name"));
		o.put("user", userOf(state, c.getIntValue("user_id")));
		o.put("content", c.getString("content"));
		o.put("pubdate_str", timeStr(c.getLongValue("create_time")));
		o.put("applaud_count", 0);
		o.put("is_applaud", false);
		JSONObject reply = c.getInteger("reply_id") == null ? null : find(state, "show_comments", c.getIntValue("reply_id"));
		if (reply != null) {
			String replyName = userOf(state, reply.getIntValue("user_id")).getString("name");
			o.put("reply_name", replyName);
			o.put("reply_id", reply.getIntValue("user_id"));
			o.put("reply_info", "回复" + replyName);
			o.put("reply_content", reply.getString("content"));
		}
		o.put("pic_arr", new JSONArray());
		return o;
	}

	/** A show as the feeds' ShowItem reads it. */
	static JSONObject item(SiteState state, JSONObject show, JSONObject viewer) {
		JSONObject o = new JSONObject(true);
		int id = show.getIntValue("id");
		o.put("id", id);
		o.put("type", show.getIntValue("type") == 0 ? 1 : show.getIntValue("type"));
		o.put("circle_id", show.getIntValue("circle_id"));
		o.put("content", show.getString("content"));
		o.put("location", show.getString("location"));
		o.put("create_time_str", timeStr(show.getLongValue("create_time")));
		o.put("video_url", show.getString("video_url"));
		o.put("style_type", "normal");
		o.put("user", userOf(state, show.getIntValue("user_id")));
		o.put("topic", topicsOf(state, show));
		o.put("pics_arr", pics(show));
		JSONArray ids = applaudIds(show);
		JSONArray applauds = new JSONArray();
		for (int i = 0; i < ids.size(); i++) {
			applauds.add(userOf(state, ids.getIntValue(i)));
		}
		o.put("applauds", applauds);
		o.put("applaud_count", ids.size());
		o.put("is_applaud", viewer != null && ids.contains(viewer.getIntValue("user_id")));
		List<JSONObject> comments = commentsOf(state, id);
		JSONArray last = new JSONArray();
		for (JSONObject c : comments.subList(Math.max(0, comments.size() - 5), comments.size())) {
			last.add(commentItem(state, c));
		}
		o.put("comment_list", last);
		o.put("comment_total_count", comments.size());
		o.put("comment_count", comments.size());
		o.put("has_more_comment", comments.size() > 5);
		o.put("link", SiteState.HOST + "mag/circle/v1/show/view?id=" + id);
		return o;
	}

	/** Shows matching the filter, newest (or, if hot, most applauded) first, a page by "p". */
	static JSONObject feed(SiteState state, StandInServer.Request r, Predicate<JSONObject> filter, boolean hot) {
		List<JSONObject> matching = new ArrayList<>();
		for (JSONObject s : list(state, "shows")) {
			if (filter.test(s)) {
				matching.add(s);
			}
		}
		matching.sort((a, b) -> hot ? Integer.compare(applaudIds(b).size(), applaudIds(a).size())
				: Long.compare(b.getLongValue("create_time") * 100000 + b.getIntValue("id"),
				a.getLongValue("create_time") * 100000 + a.getIntValue("id")));
		JSONArray out = new JSONArray();
		for (JSONObject s : SiteState.page(matching, r.intParam("p", 1))) {
			out.add(item(state, s, r.user));
		}
		return StandInServer.okList(out);
	}

	static JSONObject circle(SiteState state, String circleId, JSONObject viewer) {
		JSONObject found = null;
		for (JSONObject c : list(state, "circles")) {
			if (circleId == null || "tab_circle_id".equals(circleId) || circleId.equals(c.getString("id"))) {
				found = c;
				break;
			}
		}
		if (found == null) {
			return null;
		}
		JSONObject o = new JSONObject(true);
		o.put("id", found.getIntValue("id"));
		o.put("name", found.getString("name"));
		o.put("des", found.getString("des"));
		o.put("info", found.getString("des"));
		o.put("icon", found.getString("icon"));
		o.put("cover_pic_path", found.getString("icon"));
		o.put("modify_time", "0");
		JSONArray members = found.getJSONArray("member_ids");
		o.put("isjoined", viewer != null && members != null && members.contains(viewer.getIntValue("user_id")));
		o.put("style_type", "normal");
		o.put("open_content_text", 1);
		JSONObject shareInfo = new JSONObject(true);
		shareInfo.put("title", found.getString("name"));
		shareInfo.put("des", found.getString("des"));
		shareInfo.put("share_pic", "");
		shareInfo.put("share_url", SiteState.HOST + "mag/circle/v1/show/circle?id=" + found.getString("id"));
		o.put("share_info", shareInfo);
		JSONObject card = new JSONObject(true);
		card.put("title", found.getString("name"));
		card.put("des", found.getString("des"));
		card.put("picurl", found.getString("icon") == null ? "" : found.getString("icon"));
		card.put("linkurl", shareInfo.getString("share_url"));
		o.put("card_share", card);
		return o;
	}

	/** The circle head of a feed: the circle, three recommended topics, no recommended shows. */
	static JSONObject circleInfo(SiteState state, StandInServer.Request r) {
		String circleId = r.param("circle_id");
		if (circleId == null || circleId.isEmpty()) {
			circleId = state.data.getJSONObject("config").getJSONObject("tab_content") == null ? null
					: state.data.getJSONObject("config").getJSONObject("tab_content").getString("circle_id");
		}
		JSONObject circle = circle(state, circleId, r.user);
		if (circle == null) {
			return StandInServer.fail("2", "圈子不存在");
		}
		JSONObject d = new JSONObject(true);
		d.put("circle", circle);
		JSONArray topics = new JSONArray();
		for (JSONObject t : list(state, "show_topics")) {
			if (t.getString("circle_id").equals(circle.getString("id")) && topics.size() < 3) {
				topics.add(topicItem(state, t));
			}
		}
		d.put("topic_recommend", topics);
		d.put("recomments", new JSONArray());
		d.put("opration_recommend", new JSONArray());
		return okTop(d);
	}

	static JSONObject detail(SiteState state, StandInServer.Request r) {
		JSONObject show = find(state, "shows", r.intParam("content_id", -1));
		if (show == null) {
			return StandInServer.fail("2", "内容不存在或已删除");
		}
		JSONObject s = item(state, show, r.user);
		s.put("title", show.getString("title") == null ? "" : show.getString("title"));
		s.put("is_fans", r.user != null && UserSite.follows(state, r.user.getIntValue("user_id"), show.getIntValue("user_id")));
		s.put("circle_manage", "false");
		s.put("pics_count", s.getJSONArray("pics_arr").size());
		show.put("click", show.getIntValue("click") + 1);
		s.put("click", show.getIntValue("click"));
		s.put("reward_open_status", 0);
		s.put("reward_types", new JSONArray());
		JSONObject share = new JSONObject(true);
		share.put("title", show.getString("content"));
		share.put("des", show.getString("content"));
		share.put("link", s.getString("link"));
		share.put("linkurl", s.getString("link"));
		share.put("picurl", "");
		share.put("url", s.getString("link"));
		share.put("pic", "");
		s.put("sharedata", share);
		JSONObject d = new JSONObject(true);
		d.put("show", s);
		d.put("reward", new JSONArray());
		d.put("is_open_share", true);
		JSONObject circle = circle(state, show.getString("circle_id"), r.user);
		d.put("circle", circle == null ? new JSONObject() : circle);
		return okTop(d);
	}

	static JSONObject comments(SiteState state, StandInServer.Request r) {
		List<JSONObject> all = commentsOf(state, r.intParam("content_id", -1));
		if ("desc".equals(r.param("sort"))) {
			java.util.Collections.reverse(all);
		}
		if ("true".equals(r.param("poster"))) {
			JSONObject show = find(state, "shows", r.intParam("content_id", -1));
			all.removeIf(c -> show == null || c.getIntValue("user_id") != show.getIntValue("user_id"));
		}
		JSONArray out = new JSONArray();
		for (JSONObject c : SiteState.page(all, r.intParam("p", 1))) {
			out.add(commentItem(state, c));
		}
		return StandInServer.okList(out);
	}

	static JSONObject addComment(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONObject show = find(state, "shows", r.intParam("content_id", -1));
		if (show == null) {
			return StandInServer.fail("2", "内容不存在或已删除");
		}
		String content = r.param("content");
		String pics = r.param("pics");
		if ((content == null || content.trim().isEmpty()) && (pics == null || pics.isEmpty())) {
			return StandInServer.fail("1", "请输入评论内容");
		}
		JSONObject c = new JSONObject(true);
		c.put("id", nextId(state, "show_comments"));
		c.put("content_id", show.getIntValue("id"));
		c.put("user_id", r.user.getIntValue("user_id"));
		c.put("content", content == null ? "" : content);
		if (r.param("comment_id") != null && !r.param("comment_id").isEmpty()) {
			c.put("reply_id", r.intParam("comment_id", 0));
		}
		c.put("create_time", System.currentTimeMillis() / 1000);
		state.data.getJSONArray("show_comments").add(c);
		return StandInServer.ok(commentItem(state, c));
	}

	static JSONObject applaud(SiteState state, StandInServer.Request r, boolean add) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONObject show = find(state, "shows", r.intParam("content_id", -1));
		if (show == null) {
			return StandInServer.fail("2", "内容不存在或已删除");
		}
		JSONArray ids = applaudIds(show);
		Integer me = r.user.getIntValue("user_id");
		if (add && ids.contains(me)) {
			return StandInServer.fail("1", "已经赞过了");
		}
		if (add) {
			ids.add(me);
		} else {
			ids.remove(me);
		}
		JSONObject d = new JSONObject(true);
		d.put("applaud_count", ids.size());
		return StandInServer.ok(d);
	}

	/** Stores a show (type 1) or a long show (type 2) of the caller; "#name#" in the content links a topic. */
	static JSONObject post(SiteState state, StandInServer.Request r, int type) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String content = r.param("content") == null ? "" : r.param("content");
		String pics = r.param("pics") == null ? "" : r.param("pics");
		if (content.trim().isEmpty() && pics.isEmpty()) {
			return StandInServer.fail("1", "请添加内容或图片!");
		}
		String circleId = r.param("circle_id");
		if (circleId == null || circleId.isEmpty() || circle(state, circleId, null) == null) {
			return StandInServer.fail("1", "请选择圈子");
		}
		JSONObject show = new JSONObject(true);
		int id = nextId(state, "shows");
		show.put("id", id);
		show.put("circle_id", Integer.parseInt(circleId));
		show.put("user_id", r.user.getIntValue("user_id"));
		show.put("type", type);
		show.put("content", content);
		show.put("title", r.param("title") == null ? "" : r.param("title"));
		show.put("create_time", System.currentTimeMillis() / 1000);
		JSONArray picList = new JSONArray();
		for (String aid : pics.split(",")) {
			if (!aid.trim().isEmpty()) {
				picList.add(SiteState.HOST + "static/upload/" + aid.trim() + ".jpg");
			}
		}
		show.put("pics", picList);
		if (r.param("location") != null && !r.param("location").isEmpty()) {
			show.put("location", r.param("location"));
		}
		JSONArray topicIds = new JSONArray();
		for (JSONObject t : list(state, "show_topics")) {
			if (content.contains("#" + t.getString("name") + "#")) {
				topicIds.add(t.getIntValue("id"));
			}
		}
		show.put("topic_ids", topicIds);
		state.data.getJSONArray("shows").add(show);
		JSONObject d = new JSONObject(true);
		d.put("id", id);
		JSONObject reply = StandInServer.ok(d);
		reply.put("link", "magapp://showView?id=" + id);
		return reply;
	}

	static JSONObject delete(SiteState state, StandInServer.Request r) {
		JSONObject show = find(state, "shows", r.intParam("id", -1));
		if (show == null) {
			return StandInServer.fail("2", "内容不存在或已删除");
		}
		if (r.user == null || (show.getIntValue("user_id") != r.user.getIntValue("user_id") && !r.user.getBooleanValue("is_manage"))) {
			return StandInServer.fail("1", "没有权限");
		}
		state.data.getJSONArray("shows").remove(show);
		return StandInServer.ok(null);
	}

	static JSONObject topicItem(SiteState state, JSONObject t) {
		int count = 0;
		for (JSONObject s : list(state, "shows")) {
			if (hasTopic(s, t.getIntValue("id"))) {
				count++;
			}
		}
		JSONObject o = new JSONObject(true);
		o.put("id", t.getIntValue("id"));
		o.put("name", "#" + t.getString("name") + "#");
		o.put("icon_path", t.getString("icon"));
		o.put("des", t.getString("des"));
		o.put("info", count + "条内容");
		o.put("link", "magapp://topicContentList?topicId=" + t.getIntValue("id"));
		return o;
	}

	/** The topics of a circle (all circles when none), those whose name holds the keyword if one is given. */
	static JSONObject topics(SiteState state, StandInServer.Request r, String keyword) {
		String circleId = r.param("circle_id");
		List<JSONObject> matching = new ArrayList<>();
		for (JSONObject t : list(state, "show_topics")) {
			if ((circleId == null || circleId.isEmpty() || circleId.equals(t.getString("circle_id")))
					&& (keyword == null || t.getString("name").contains(keyword))) {
				matching.add(t);
			}
		}
		JSONArray out = new JSONArray();
		for (JSONObject t : SiteState.page(matching, r.intParam("p", 1))) {
			out.add(topicItem(state, t));
		}
		JSONObject reply = StandInServer.okList(out);
		reply.put("topic_count", matching.size());
		if (keyword != null) {
			reply.put("is_exist", matching.stream().anyMatch(t -> keyword.equals(t.getString("name"))));
		}
		return reply;
	}

	/** A topic's head: its name and circle, its figures, who started it (its first poster) and who took part. */
	static JSONObject topicInfo(SiteState state, StandInServer.Request r) {
		JSONObject topic = find(state, "show_topics", r.intParam("topic_id", -1));
		if (topic == null) {
			return StandInServer.fail("2", "话题不存在");
		}
		List<Integer> posters = new ArrayList<>();
		int count = 0;
		for (JSONObject s : list(state, "shows")) {
			if (hasTopic(s, topic.getIntValue("id"))) {
				count++;
				if (!posters.contains(s.getIntValue("user_id"))) {
					posters.add(s.getIntValue("user_id"));
				}
			}
		}
		JSONObject circle = circle(state, topic.getString("circle_id"), r.user);
		JSONObject d = new JSONObject(true);
		d.put("id", topic.getIntValue("id"));
		d.put("name", topic.getString("name"));
		d.put("circle_id", topic.getString("circle_id"));
		d.put("circle_name", circle == null ? "" : circle.getString("name"));
		d.put("icon_tburl", topic.getString("icon"));
		d.put("cover_pic_tburl", "");
		d.put("watch_count", String.valueOf(posters.size()));
		d.put("participation_count", String.valueOf(posters.size()));
		d.put("dynamic_count", String.valueOf(count));
		d.put("activity_rules", "");
		JSONArray users = new JSONArray();
		for (int id : posters) {
			users.add(userOf(state, id));
		}
		if (!users.isEmpty()) {
			d.put("initiator_user", users.get(0));
		}
		d.put("user_list", users);
		JSONObject share = new JSONObject(true);
		share.put("title", "#" + topic.getString("name") + "#");
		share.put("des", topic.getString("des"));
		share.put("linkurl", "magapp://topicContentList?topicId=" + topic.getIntValue("id"));
		share.put("picurl", topic.getString("icon"));
		d.put("sharedata", share);
		return StandInServer.ok(d);
	}

	/** A topic's activity ranking: its posters by the applauds their shows in it got, and its initiator. */
	static JSONObject topicUsers(SiteState state, StandInServer.Request r) {
		int topicId = r.intParam("topic_id", -1);
		List<Integer> posters = new ArrayList<>();
		Map<Integer, int[]> counts = new java.util.HashMap<>();
		for (JSONObject s : list(state, "shows")) {
			if (hasTopic(s, topicId)) {
				int user = s.getIntValue("user_id");
				if (!posters.contains(user)) {
					posters.add(user);
					counts.put(user, new int[2]);
				}
				JSONArray applauds = s.getJSONArray("applaud_user_ids");
				counts.get(user)[0] += applauds == null ? 0 : applauds.size();
				counts.get(user)[1] += commentsOf(state, s.getIntValue("id")).size();
			}
		}
		List<Integer> ranked = new ArrayList<>(posters);
		ranked.sort((a, b) -> counts.get(b)[0] - counts.get(a)[0]);
		JSONArray out = new JSONArray();
		for (int id : SiteState.page(ranked, r.intParam("p", 1))) {
			JSONObject o = userOf(state, id);
			o.put("applaud_count", counts.get(id)[0]);
			o.put("reply_count", counts.get(id)[1]);
			o.put("is_fans", r.user != null && UserSite.follows(state, r.user.getIntValue("user_id"), id));
			out.add(o);
		}
		JSONObject reply = StandInServer.okList(out);
		JSONObject initiator = posters.isEmpty() ? new JSONObject() : userOf(state, posters.get(0));
		initiator.put("is_fans", r.user != null && !posters.isEmpty() && UserSite.follows(state, r.user.getIntValue("user_id"), posters.get(0)));
		reply.put("initiator", initiator);
		return reply;
	}

	/** The topics a user (default: the caller) has posted in. */
	static JSONObject userTopics(SiteState state, StandInServer.Request r) {
		int userId = r.intParam("user_id", r.user == null ? 0 : r.user.getIntValue("user_id"));
		List<JSONObject> matching = new ArrayList<>();
		for (JSONObject t : list(state, "show_topics")) {
			for (JSONObject s : list(state, "shows")) {
				if (s.getIntValue("user_id") == userId && hasTopic(s, t.getIntValue("id"))) {
					matching.add(t);
					break;
				}
			}
		}
		JSONArray out = new JSONArray();
		for (JSONObject t : SiteState.page(matching, r.intParam("p", 1))) {
			out.add(topicItem(state, t));
		}
		JSONObject reply = StandInServer.okList(out);
		reply.put("showTopicNumber", matching.size());
		return reply;
	}

	/** Hot list periods: type 3 the last 24 hours, 2 the last week, 1 the last month, none all time. */
	static boolean withinPeriod(JSONObject show, int type) {
		long days = type == 3 ? 1 : type == 2 ? 7 : type == 1 ? 30 : 0;
		return days == 0 || show.getLongValue("create_time") >= System.currentTimeMillis() / 1000 - days * 86400;
	}

	static JSONArray circleMembers(SiteState state, String circleId) {
		JSONObject all = state.data.getJSONObject("circle_members");
		JSONArray ids = all == null ? null : all.getJSONArray(circleId);
		return ids == null ? new JSONArray() : ids;
	}

	/** The circle's posters, most shows first: each with their latest four shows' first pictures. */
	static JSONObject circleFriends(SiteState state, StandInServer.Request r) {
		String circleId = r.param("circle_id");
		java.util.LinkedHashMap<Integer, List<JSONObject>> byUser = new java.util.LinkedHashMap<>();
		for (JSONObject s : list(state, "shows")) {
			if (inCircle(s, circleId)) {
				byUser.computeIfAbsent(s.getIntValue("user_id"), k -> new ArrayList<>()).add(s);
			}
		}
		List<Integer> users = new ArrayList<>(byUser.keySet());
		users.sort((a, b) -> byUser.get(b).size() - byUser.get(a).size());
		JSONArray out = new JSONArray();
		for (int userId : SiteState.page(users, r.intParam("p", 1))) {
			JSONObject u = userOf(state, userId);
			JSONObject o = new JSONObject(true);
			o.put("user_id", String.valueOf(userId));
			o.put("user_name", u.getString("name"));
			o.put("user_head", u.getString("head"));
			o.put("info", byUser.get(userId).size() + "条动态");
			o.put("isjoined", r.user != null && (r.user.getIntValue("user_id") == userId
					|| UserSite.follows(state, r.user.getIntValue("user_id"), userId)));
			List<JSONObject> shows = byUser.get(userId);
			shows.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
			JSONArray pics = new JSONArray();
			for (JSONObject s : shows) {
				JSONArray p = s.getJSONArray("pics");
				if (p != null && !p.isEmpty() && pics.size() < 4) {
					JSONObject pic = new JSONObject(true);
					pic.put("pic", p.getString(0));
					pic.put("video_url", s.getString("video_url"));
					pics.add(pic);
				}
			}
			o.put("new_content_pics", pics);
			out.add(o);
		}
		return StandInServer.okList(out);
	}

	/** A circle's detail page: its name, des, groups, member count, the caller's joined flag and share data. */
	static JSONObject circleView(SiteState state, StandInServer.Request r) {
		String circleId = r.param("circle_id");
		JSONObject circle = circleId == null ? null : circle(state, circleId, r.user);
		if (circle == null) {
			return StandInServer.fail("2", "圈子不存在");
		}
		JSONArray members = circleMembers(state, circleId);
		JSONObject d = new JSONObject(true);
		for (String key : new String[]{"id", "name", "icon", "des"}) {
			d.put(key, circle.get(key));
		}
		d.put("fans_count", members.size());
		d.put("is_business", false);
		d.put("isjoined", r.user != null && members.contains(r.user.getIntValue("user_id")));
		JSONArray groups = new JSONArray();
		JSONObject info = state.data.getJSONObject("circle_info") == null ? null : state.data.getJSONObject("circle_info").getJSONObject(circleId);
		JSONArray allGroups = state.data.getJSONArray("circle_groups");
		for (int i = 0; info != null && allGroups != null && i < allGroups.size(); i++) {
			if (allGroups.getJSONObject(i).getIntValue("id") == info.getIntValue("group_id")) {
				JSONObject g = new JSONObject(true);
				g.put("id", allGroups.getJSONObject(i).getIntValue("id"));
				g.put("name", allGroups.getJSONObject(i).getString("name"));
				groups.add(g);
			}
		}
		d.put("groups", groups);
		JSONObject share = circle.getJSONObject("share_info");
		share.put("link", "magapp://showList?circleId=" + circleId);
		JSONArray shares = new JSONArray();
		shares.add(share);
		d.put("share_info", shares);
		return StandInServer.ok(d);
	}

	/** A circle's members a page at a time, with its master and managers (seed-show.json's "show_circle_roles"). */
	static JSONObject members(SiteState state, StandInServer.Request r) {
		String circleId = r.param("circle_id");
		JSONObject roles = state.data.getJSONObject("show_circle_roles") == null ? null
				: state.data.getJSONObject("show_circle_roles").getJSONObject(circleId == null ? "" : circleId);
		List<Integer> ids = circleMembers(state, circleId).toJavaList(Integer.class);
		JSONArray out = new JSONArray();
		for (int userId : SiteState.page(ids, r.intParam("p", 1))) {
			JSONObject m = userOf(state, userId);
			m.put("circle_id", circleId);
			out.add(m);
		}
		JSONObject reply = StandInServer.okList(out);
		JSONObject master = new JSONObject(true);
		if (roles != null && roles.getInteger("master") != null) {
			master = userOf(state, roles.getIntValue("master"));
			master.put("circle_id", circleId);
		}
		reply.put("master", master);
		JSONArray managers = new JSONArray();
		JSONArray managerIds = roles == null ? null : roles.getJSONArray("managers");
		for (int i = 0; managerIds != null && i < managerIds.size(); i++) {
			JSONObject m = userOf(state, managerIds.getIntValue(i));
			m.put("circle_id", circleId);
			managers.add(m);
		}
		reply.put("manager", managers);
		return reply;
	}
}
