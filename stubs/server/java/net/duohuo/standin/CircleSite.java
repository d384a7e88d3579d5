/*
 * The stand-in server's endpoints for circles and clock-in tasks (see StandInServer), working on SiteState:
 * the circles of the main seed with their extras ("circle_info"), circle groups, members ("circle_members",
 * circle id -> user ids), clock-in circles ("punch_cards"), their tasks, records and posts (seed-circle.json).
 */
package net.duohuo.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CircleSite {

	private CircleSite() {
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
		for (String key : new String[]{"circle_info", "circle_members"}) {
			if (state.data.getJSONObject(key) == null) {
				state.data.put(key, new JSONObject());
			}
		}
		for (String key : new String[]{"circle_groups", "punch_cards", "punch_tasks", "punch_records", "punch_contents", "punch_comments"}) {
			if (state.data.getJSONArray(key) == null) {
				state.data.put(key, new JSONArray());
			}
		}
		// circle lists: CircleFragmentGroup, ClassifyAdditionActivity, CircleSortActivity, SearchActivity, CircleIndexFragment
		routes.put("mag/circle/v1/circle/circleclassifylist", r -> classifyList(state));
		routes.put("mag/circle/v1/circle/circlegroup", r -> StandInServer.okList(state.data.getJSONArray("circle_groups")));
		routes.put("mag/circle/v1/circle/circlehotlist", r -> circles(state, r, "hot"));
		routes.put("mag/circle/v1/circle/circlenewlist", r -> circles(state, r, "new"));
		routes.put("mag/circle/v1/circle/circlelist", r -> circles(state, r, "group"));
		routes.put("mag/circle/v1/circle/circlesearch", r -> circles(state, r, "search"));
		routes.put("mag/circle/v1/circle/circleindex", r -> circleIndex(state, r));
		// join and quit: CircleDataView, JoinCircleDataView, RecommendActivity, ClockInDataView
		routes.put("mag/circle/v1/show/circleattention", r -> join(state, r, true));
		routes.put("mag/circle/v1/show/circlecancleattention", r -> join(state, r, false));
		// clock-in: ClockinActivity, ClockInDataView, ClockInTaskActivity, RecordActivity, RankListActivtiy
		routes.put("mag/circle/v1/punchcard/circleinfo", r -> punchInfo(state, r));
		routes.put("mag/circle/v1/punchcard/gettasklist", r -> taskList(state, r));
		routes.put("mag/circle/v1/punchcard/addpunchcardrecord", r -> punch(state, r));
		routes.put("mag/circle/v1/punchcard/contentadd", r -> contentAdd(state, r));
		routes.put("mag/circle/v1/punchcard/contentnew", r -> contents(state, r, false));
		routes.put("mag/circle/v1/punchcard/contenthot", r -> contents(state, r, true));
		routes.put("mag/circle/v1/punchcard/habitallrank", r -> rank(state, r));
		// the tree list, a user's circles, who applauded a show, a clock-in post's detail, the finished-tasks list
		routes.put("mag/circle/v1/circle/circletree", r -> circleTree(state, r));
		routes.put("mag/user/v1/user/usercirclelist", r -> userCircles(state, r));
		routes.put("mag/circle/v1/show/contentapplaudlist", r -> showApplauders(state, r));
		routes.put("mag/circle/v1/punchcard/contentview", r -> contentView(state, r));
		routes.put("mag/circle/v1/punchcard/showcomment", r -> contentComments(state, r));
		routes.put("mag/circle/v1/punchcard/contentaddcomment", r -> addContentComment(state, r));
		routes.put("mag/circle/v1/punchcard/contentaddapplaud", r -> applaudContent(state, r, true));
		routes.put("mag/circle/v1/punchcard/contentcancelapplaud", r -> applaudContent(state, r, false));
		routes.put("mag/circle/v1/punchcard/taskrank", r -> taskRank(state, r));
		// the new-post square: NewPostSquareActivity
		routes.put("mag/circle/v1/circle/newcardactivitypage", r -> newPosts(state, r));
	}

	/** The site's threads and shows, newest first, PAGE_SIZE a page by "p", as FriendDynamicBean reads them. */
	static JSONObject newPosts(SiteState state, StandInServer.Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject post : SiteState.page(UserSite.postsOf(state, null), r.intParam("p", 1))) {
			list.add(UserSite.postItem(state, post, r.user));
		}
		return StandInServer.okList(list);
	}

	static List<JSONObject> array(SiteState state, String key) {
		JSONArray array = state.data.getJSONArray(key);
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < array.size(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	static JSONArray members(SiteState state, int circleId) {
		JSONObject all = state.data.getJSONObject("circle_members");
		JSONArray ids = all.getJSONArray(String.valueOf(circleId));
		if (ids == null) {
			ids = new JSONArray();
			all.put(String.valueOf(circleId), ids);
		}
		return ids;
	}

	static boolean joined(SiteState state, int circleId, JSONObject user) {
		return user != null && members(state, circleId).contains(user.getIntValue("user_id"));
	}

	static JSONObject info(SiteState state, int circleId) {
		JSONObject info = state.data.getJSONObject("circle_info").getJSONObject(String.valueOf(circleId));
		return info == null ? new JSONObject() : info;
	}

	static JSONObject circleById(SiteState state, int circleId) {
		for (JSONObject c : array(state, "circles")) {
			if (c.getIntValue("id") == circleId) {
				return c;
			}
		}
		return null;
	}

	/** A circle as CircleItem reads it, with the caller's joined flag. */
	static JSONObject circleItem(SiteState state, JSONObject circle, JSONObject user) {
		int id = circle.getIntValue("id");
		JSONObject info = info(state, id);
		JSONObject item = new JSONObject(true);
		item.put("id", id);
		item.put("name", circle.getString("name"));
		item.put("des", circle.getString("des"));
		item.put("simple_des", circle.getString("des"));
		item.put("icon_url", info.getString("icon_url"));
		item.put("icon_tburl", info.getString("icon_url"));
		item.put("link", info.getString("link"));
		item.put("isjoined", joined(state, id, user));
		item.put("update_count", info.getIntValue("post_today"));
		item.put("user_count", members(state, id).size());
		return item;
	}

	/** The groups with their circles, as CircleFragmentGroup builds its two-a-row list. */
	static JSONObject classifyList(SiteState state) {
		JSONArray list = new JSONArray();
		for (JSONObject group : array(state, "circle_groups")) {
			JSONArray circles = new JSONArray();
			for (JSONObject c : array(state, "circles")) {
				JSONObject info = info(state, c.getIntValue("id"));
				if (info.getIntValue("group_id") == group.getIntValue("id")) {
					JSONObject item = new JSONObject(true);
					item.put("id", c.getIntValue("id"));
					item.put("name", c.getString("name"));
					item.put("iconUrl", info.getString("icon_url"));
					item.put("link", info.getString("link"));
					item.put("post_today", info.getIntValue("post_today"));
					circles.add(item);
				}
			}
			if (!circles.isEmpty()) {
				JSONObject g = new JSONObject(true);
				g.put("id", group.getIntValue("id"));
				g.put("name", group.getString("name"));
				g.put("circle_list", circles);
				list.add(g);
			}
		}
		JSONObject reply = StandInServer.okList(list);
		reply.put("tops", new JSONArray());
		return reply;
	}

	/** Circles: hot (most members first), new (newest first), of a group, or whose name or des hold the keyword. */
	static JSONObject circles(SiteState state, StandInServer.Request r, String kind) {
		List<JSONObject> matching = new ArrayList<>();
		String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
		int groupId = r.intParam("group_id", 0);
		for (JSONObject c : array(state, "circles")) {
			if ("search".equals(kind) && (keyword.isEmpty() || !(c.getString("name").contains(keyword)
					|| String.valueOf(c.getString("des")).contains(keyword)))) {
				continue;
			}
			if ("group".equals(kind) && info(state, c.getIntValue("id")).getIntValue("group_id") != groupId) {
				continue;
			}
			matching.add(c);
		}
		if ("hot".equals(kind)) {
			matching.sort((a, b) -> Integer.compare(members(state, b.getIntValue("id")).size(), members(state, a.getIntValue("id")).size()));
		} else if ("new".equals(kind)) {
			matching.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
		}
		JSONArray list = new JSONArray();
		for (JSONObject c : SiteState.page(matching, r.intParam("p", 1))) {
			list.add(circleItem(state, c, r.user));
		}
		return StandInServer.okList(list);
	}

	/** The circle home: the caller's circles, and the others to join. */
	static JSONObject circleIndex(SiteState state, StandInServer.Request r) {
		JSONArray mine = new JSONArray();
		JSONArray others = new JSONArray();
		for (JSONObject c : array(state, "circles")) {
			JSONObject item = circleItem(state, c, r.user);
			(item.getBooleanValue("isjoined") ? mine : others).add(item);
		}
		JSONObject reply = StandInServer.okList(others);
		reply.put("my_circle_list", mine);
		reply.put("tops", new JSONArray());
		return reply;
	}

	static JSONObject join(SiteState state, StandInServer.Request r, boolean join) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		int circleId = r.intParam("circle_id", 0);
		if (circleById(state, circleId) == null && MoreSite.merchantCircle(state, String.valueOf(circleId)) == null) {
			return StandInServer.fail("2", "圈子不存在");
		}
		JSONArray ids = members(state, circleId);
		Integer userId = r.user.getIntValue("user_id");
		if (join && !ids.contains(userId)) {
			ids.add(userId);
		} else if (!join) {
			ids.remove(userId);
		}
		JSONObject reply = StandInServer.ok(null);
		reply.put("msg", join ? "加入成功" : "已退出");
		return reply;
	}

	static JSONObject punchCard(SiteState state, int circleId) {
		for (JSONObject card : array(state, "punch_cards")) {
			if (card.getIntValue("circle_id") == circleId) {
				return card;
			}
		}
		return null;
	}

	static String today() {
		return LocalDate.now().toString();
	}

	static List<JSONObject> records(SiteState state, int circleId, int userId, String sinceDay) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject rec : array(state, "punch_records")) {
			if (rec.getIntValue("circle_id") == circleId && (userId == 0 || rec.getIntValue("user_id") == userId)
					&& (sinceDay == null || rec.getString("day").compareTo(sinceDay) >= 0)) {
				list.add(rec);
			}
		}
		return list;
	}

	static List<JSONObject> tasks(SiteState state, int typeValue) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject task : array(state, "punch_tasks")) {
			if (task.getIntValue("type_value") == typeValue) {
				list.add(task);
			}
		}
		return list;
	}

	/** Users by clock-ins since a day (all when null), most first: [user id, count]. */
	static List<int[]> ranking(SiteState state, int circleId, String sinceDay) {
		Map<Integer, Integer> counts = new LinkedHashMap<>();
		for (JSONObject rec : records(state, circleId, 0, sinceDay)) {
			counts.merge(rec.getIntValue("user_id"), 1, Integer::sum);
		}
		List<int[]> list = new ArrayList<>();
		for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
			list.add(new int[]{e.getKey(), e.getValue()});
		}
		list.sort((a, b) -> b[1] != a[1] ? Integer.compare(b[1], a[1]) : Integer.compare(a[0], b[0]));
		return list;
	}

	static int rankOf(List<int[]> ranking, int userId) {
		for (int i = 0; i < ranking.size(); i++) {
			if (ranking.get(i)[0] == userId) {
				return i + 1;
			}
		}
		return 0;
	}

	/** Tasks of a task card the user finished today. */
	static int tasksDoneToday(SiteState state, int circleId, int userId) {
		List<Integer> done = new ArrayList<>();
		for (JSONObject rec : records(state, circleId, userId, today())) {
			if (rec.getString("day").equals(today()) && !done.contains(rec.getIntValue("task_id"))) {
				done.add(rec.getIntValue("task_id"));
			}
		}
		return done.size();
	}

	/** A clock-in circle's page head, as ClockInModel reads it, for the caller. */
	static JSONObject punchInfo(SiteState state, StandInServer.Request r) {
		int circleId = r.intParam("circle_id", 0);
		JSONObject circle = circleById(state, circleId);
		JSONObject card = punchCard(state, circleId);
		if (circle == null || card == null) {
			return StandInServer.fail("2", "打卡圈子不存在");
		}
		int userId = r.user == null ? 0 : r.user.getIntValue("user_id");
		int cardType = card.getIntValue("card_type");
		int taskNum = tasks(state, card.getIntValue("type_value")).size();
		List<int[]> ranking = ranking(state, circleId, null);
		JSONObject d = new JSONObject(true);
		d.put("is_joined", joined(state, circleId, r.user));
		d.put("card_type", cardType);
		d.put("type_value", card.getIntValue("type_value"));
		d.put("name", circle.getString("name"));
		d.put("des", card.getString("des"));
		d.put("cover_pic_url", card.getString("cover_pic_url"));
		d.put("time_des", card.getString("time_des"));
		d.put("title_des", card.getString("title_des"));
		d.put("task_num", taskNum);
		d.put("article", card.getJSONArray("article"));
		if (cardType == 1) {
			boolean doneToday = userId != 0 && !records(state, circleId, userId, today()).isEmpty();
			d.put("punch_card_status", doneToday ? 2 : 1);
			d.put("punch_card_num", userId == 0 ? 0 : records(state, circleId, userId, null).size());
		} else {
			int done = userId == 0 ? 0 : tasksDoneToday(state, circleId, userId);
			d.put("punch_card_status", taskNum > 0 && done >= taskNum ? 2 : 1);
			d.put("punch_card_num", done);
		}
		d.put("rank_num", rankOf(ranking, userId));
		d.put("user_head", r.user == null ? "" : r.user.getString("head"));
		d.put("user_name", r.user == null ? "" : r.user.getString("name"));
		JSONArray rankList = new JSONArray();
		for (int[] e : ranking) {
			JSONObject u = state.userById(e[0]);
			JSONObject item = new JSONObject(true);
			item.put("user_id", String.valueOf(e[0]));
			item.put("user_head", u == null ? "" : u.getString("head"));
			rankList.add(item);
		}
		d.put("rank_list", rankList);
		JSONObject shareInfo = new JSONObject(true);
		shareInfo.put("title", circle.getString("name"));
		shareInfo.put("des", card.getString("des"));
		shareInfo.put("shareUrl", SiteState.HOST + "mag/circle/v1/PunchCard/index?circle_id=" + circleId);
		shareInfo.put("sharePic", card.getString("cover_pic_url"));
		d.put("shareInfo", shareInfo);
		return StandInServer.ok(d);
	}

	/** The tasks of a task card, with how often the caller has done each. */
	static JSONObject taskList(SiteState state, StandInServer.Request r) {
		int userId = r.user == null ? 0 : r.user.getIntValue("user_id");
		JSONArray list = new JSONArray();
		for (JSONObject task : tasks(state, r.intParam("type_value", 0))) {
			int num = 0;
			for (JSONObject rec : array(state, "punch_records")) {
				if (rec.getIntValue("task_id") == task.getIntValue("id") && rec.getIntValue("user_id") == userId) {
					num++;
				}
			}
			JSONObject item = new JSONObject(true);
			item.put("id", String.valueOf(task.getIntValue("id")));
			item.put("title", task.getString("title"));
			item.put("num", String.valueOf(num));
			item.put("link", task.getString("link"));
			list.add(item);
		}
		return StandInServer.okList(list);
	}

	/** Clocks the caller in: once a day on a habit card, once a day per task on a task card. */
	static JSONObject punch(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		int circleId = r.intParam("circle_id", 0);
		JSONObject card = punchCard(state, circleId);
		if (card == null) {
			return StandInServer.fail("2", "打卡圈子不存在");
		}
		int userId = r.user.getIntValue("user_id");
		int taskId = card.getIntValue("card_type") == 1 ? 0 : r.intParam("task_id", 0);
		List<JSONObject> tasks = tasks(state, card.getIntValue("type_value"));
		if (card.getIntValue("card_type") != 1) {
			boolean known = false;
			for (JSONObject task : tasks) {
				known |= task.getIntValue("id") == taskId;
			}
			if (!known) {
				return StandInServer.fail("2", "打卡任务不存在");
			}
		}
		for (JSONObject rec : records(state, circleId, userId, today())) {
			if (rec.getString("day").equals(today()) && rec.getIntValue("task_id") == taskId) {
				return StandInServer.fail("3", "今天已经打过卡了");
			}
		}
		JSONObject rec = new JSONObject(true);
		rec.put("circle_id", circleId);
		rec.put("user_id", userId);
		rec.put("task_id", taskId);
		rec.put("day", today());
		state.data.getJSONArray("punch_records").add(rec);
		int count = records(state, circleId, userId, null).size();
		String gold = (count * card.getIntValue("gold_coins")) + "金币";
		JSONObject d = new JSONObject(true);
		if (card.getIntValue("card_type") == 1) {
			d.put("punch_card_num", String.valueOf(count));
			d.put("gold_coins_num", gold);
			d.put("rank_num", String.valueOf(rankOf(ranking(state, circleId, null), userId)));
		} else {
			int endUsers = 0;
			for (int[] e : ranking(state, circleId, today())) {
				if (tasksDoneToday(state, circleId, e[0]) >= tasks.size()) {
					endUsers++;
				}
			}
			d.put("punch_card_num", tasksDoneToday(state, circleId, userId));
			d.put("task_num", tasks.size());
			d.put("gold_coins_num", gold);
			d.put("end_user_num", endUsers);
		}
		return StandInServer.ok(d);
	}

	/** A clock-in post (text and/or pictures) by the caller. */
	static JSONObject contentAdd(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		int circleId = r.intParam("circle_id", 0);
		if (punchCard(state, circleId) == null) {
			return StandInServer.fail("2", "打卡圈子不存在");
		}
		String content = r.param("content") == null ? "" : r.param("content").trim();
		String pics = r.param("pics") == null ? "" : r.param("pics").trim();
		if (content.isEmpty() && pics.isEmpty()) {
			return StandInServer.fail("3", "请添加内容或图片!");
		}
		int id = 1;
		for (JSONObject c : array(state, "punch_contents")) {
			id = Math.max(id, c.getIntValue("id") + 1);
		}
		JSONObject post = new JSONObject(true);
		post.put("id", id);
		post.put("circle_id", circleId);
		post.put("user_id", r.user.getIntValue("user_id"));
		post.put("content", content);
		post.put("pics", pics);
		post.put("location", r.param("location"));
		post.put("create_time", System.currentTimeMillis() / 1000);
		state.data.getJSONArray("punch_contents").add(post);
		JSONObject reply = StandInServer.ok(null);
		reply.put("msg", "发布成功");
		return reply;
	}

	/** The posts of a clock-in circle, newest first (hot: most applauded first), PAGE_SIZE a page. */
	static JSONObject contents(SiteState state, StandInServer.Request r, boolean hot) {
		int circleId = r.intParam("circle_id", 0);
		List<JSONObject> matching = new ArrayList<>();
		for (JSONObject c : array(state, "punch_contents")) {
			if (c.getIntValue("circle_id") == circleId) {
				matching.add(c);
			}
		}
		matching.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
		if (hot) {
			matching.sort((a, b) -> Integer.compare(applauds(b).size(), applauds(a).size()));
		}
		JSONArray list = new JSONArray();
		for (JSONObject c : SiteState.page(matching, r.intParam("p", 1))) {
			JSONObject author = state.userById(c.getIntValue("user_id"));
			JSONObject users = new JSONObject(true);
			users.put("user_id", c.getIntValue("user_id"));
			users.put("name", author == null ? "" : author.getString("name"));
			users.put("head", author == null ? "" : author.getString("head"));
			JSONObject item = new JSONObject(true);
			item.put("id", String.valueOf(c.getIntValue("id")));
			item.put("users", users);
			item.put("content", c.getString("content"));
			item.put("create_time_str", timeText(c.getLongValue("create_time")));
			item.put("location", c.getString("location"));
			item.put("pics_arr", new JSONArray());
			List<JSONObject> comments = commentsOf(state, c.getIntValue("id"));
			JSONArray lastComments = new JSONArray();
			for (JSONObject cm : comments.subList(Math.max(0, comments.size() - 5), comments.size())) {
				lastComments.add(commentItem(state, cm));
			}
			item.put("comment_list", lastComments);
			item.put("comment_total_count", comments.size());
			item.put("has_more_comment", comments.size() > 5);
			item.put("applauds", applauders(state, c));
			item.put("applaud_count", applauds(c).size());
			item.put("is_applaud", r.user != null && applauds(c).contains(r.user.getIntValue("user_id")));
			list.add(item);
		}
		return StandInServer.okList(list);
	}

	static JSONArray applauds(JSONObject content) {
		JSONArray a = content.getJSONArray("applaud_ids");
		return a == null ? new JSONArray() : a;
	}

	static String timeText(long seconds) {
		long ago = System.currentTimeMillis() / 1000 - seconds;
		if (ago < 60) {
			return "刚刚";
		} else if (ago < 3600) {
			return (ago / 60) + "分钟前";
		} else if (ago < 86400) {
			return (ago / 3600) + "小时前";
		}
		return java.time.Instant.ofEpochSecond(seconds).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
	}

	/** The rank of a habit card (type 1: all time, 2: the last seven days), and the caller's own line at the top level. */
	static JSONObject rank(SiteState state, StandInServer.Request r) {
		int circleId = r.intParam("circle_id", 0);
		JSONObject card = punchCard(state, circleId);
		if (card == null) {
			return StandInServer.fail("2", "打卡圈子不存在");
		}
		String since = r.intParam("type", 1) == 2 ? LocalDate.now().minusDays(6).toString() : null;
		List<int[]> ranking = ranking(state, circleId, since);
		int gold = card.getIntValue("gold_coins");
		JSONArray list = new JSONArray();
		if (r.intParam("p", 1) == 1) {
			for (int i = 0; i < ranking.size(); i++) {
				JSONObject u = state.userById(ranking.get(i)[0]);
				JSONObject item = new JSONObject(true);
				item.put("id", ranking.get(i)[0]);
				item.put("ranking", i + 1);
				item.put("user_id", ranking.get(i)[0]);
				item.put("user_name", u == null ? "" : u.getString("name"));
				item.put("user_head", u == null ? "" : u.getString("head"));
				item.put("punch_card_num", ranking.get(i)[1]);
				item.put("gold_coins_num", (ranking.get(i)[1] * gold) + "金币");
				list.add(item);
			}
		}
		JSONObject reply = StandInServer.okList(list);
		int userId = r.user == null ? 0 : r.user.getIntValue("user_id");
		int count = userId == 0 ? 0 : records(state, circleId, userId, since).size();
		reply.put("user_head", r.user == null ? "" : r.user.getString("head"));
		reply.put("user_name", r.user == null ? "" : r.user.getString("name"));
		reply.put("punch_card_num", count);
		reply.put("gold_coins_num", (count * gold) + "金币");
		reply.put("rank_num", rankOf(ranking, userId));
		reply.put("group_ico_src", "");
		return reply;
	}

	/** The groups with their circles for the tree list (CircleFragmentTree), each circle with the caller's joined flag. */
	static JSONObject circleTree(SiteState state, StandInServer.Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject group : array(state, "circle_groups")) {
			JSONArray circles = new JSONArray();
			for (JSONObject c : array(state, "circles")) {
				if (info(state, c.getIntValue("id")).getIntValue("group_id") == group.getIntValue("id")) {
					circles.add(circleItem(state, c, r.user));
				}
			}
			if (!circles.isEmpty()) {
				JSONObject g = new JSONObject(true);
				g.put("id", String.valueOf(group.getIntValue("id")));
				g.put("name", group.getString("name"));
				g.put("circle_list", circles);
				list.add(g);
			}
		}
		return StandInServer.okList(list);
	}

	/** The circles a user (user_id, else the caller) has joined, a page by "p". */
	static JSONObject userCircles(SiteState state, StandInServer.Request r) {
		int userId = r.intParam("user_id", r.user == null ? 0 : r.user.getIntValue("user_id"));
		List<JSONObject> joined = new ArrayList<>();
		for (JSONObject c : array(state, "circles")) {
			if (members(state, c.getIntValue("id")).contains(userId)) {
				joined.add(c);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject c : SiteState.page(joined, r.intParam("p", 1))) {
			list.add(circleItem(state, c, r.user));
		}
		return StandInServer.okList(list);
	}

	/** Who applauded a show (content_id), as PraiseItem reads them, a page by "p". */
	static JSONObject showApplauders(SiteState state, StandInServer.Request r) {
		JSONObject show = ShowSite.find(state, "shows", r.intParam("content_id", -1));
		if (show == null) {
			return StandInServer.fail("2", "内容不存在或已删除");
		}
		List<Integer> ids = ShowSite.applaudIds(show).toJavaList(Integer.class);
		JSONArray list = new JSONArray();
		for (Integer id : SiteState.page(ids, r.intParam("p", 1))) {
			JSONObject item = new JSONObject(true);
			item.put("user_id", String.valueOf(id));
			item.put("user", ShowSite.userOf(state, id));
			list.add(item);
		}
		return StandInServer.okList(list);
	}

	static JSONObject punchContent(SiteState state, int id) {
		for (JSONObject c : array(state, "punch_contents")) {
			if (c.getIntValue("id") == id) {
				return c;
			}
		}
		return null;
	}

	static JSONArray applauders(SiteState state, JSONObject content) {
		JSONArray users = new JSONArray();
		for (Object id : applauds(content)) {
			users.add(ShowSite.userOf(state, (Integer) id));
		}
		return users;
	}

	static List<JSONObject> commentsOf(SiteState state, int contentId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject c : array(state, "punch_comments")) {
			if (c.getIntValue("content_id") == contentId) {
				list.add(c);
			}
		}
		return list;
	}

	/** A comment on a clock-in post, as CommentDataView (detail) and CommentInfo (list) read it. */
	static JSONObject commentItem(SiteState state, JSONObject c) {
		JSONObject user = ShowSite.userOf(state, c.getIntValue("user_id"));
		JSONObject o = new JSONObject(true);
		o.put("id", c.getIntValue("id"));
		o.put("content_id", String.valueOf(c.getIntValue("content_id")));
		o.put("user_id", c.getIntValue("user_id"));
		o.put("name", user.getString("name"));
		o.put("user", user);
		o.put("content", c.getString("content"));
		o.put("pubdate_str", timeText(c.getLongValue("create_time")));
		o.put("applaud_count", 0);
		o.put("is_applaud", false);
		o.put("pic_arr", new JSONArray());
		for (JSONObject reply : array(state, "punch_comments")) {
			if (c.getInteger("reply_id") != null && reply.getIntValue("id") == c.getIntValue("reply_id")) {
				String replyName = ShowSite.userOf(state, reply.getIntValue("user_id")).getString("name");
				o.put("is_reply", true);
				o.put("reply_id", reply.getIntValue("user_id"));
				o.put("reply_name", replyName);
				o.put("reply_info", "回复" + replyName);
				o.put("reply_content", reply.getString("content"));
			}
		}
		return o;
	}

	/** A clock-in post's detail (ClockInContentDetailActivity): the post as ShowDetail reads it, and its circle. */
	static JSONObject contentView(SiteState state, StandInServer.Request r) {
		JSONObject c = punchContent(state, r.intParam("content_id", -1));
		if (c == null) {
			return StandInServer.fail("2", "内容不存在或已删除");
		}
		String link = SiteState.HOST + "mag/circle/v1/PunchCard/contentView?content_id=" + c.getIntValue("id");
		JSONObject s = new JSONObject(true);
		s.put("id", c.getIntValue("id"));
		s.put("content", c.getString("content"));
		s.put("location", c.getString("location"));
		s.put("create_time_str", timeText(c.getLongValue("create_time")));
		s.put("user", ShowSite.userOf(state, c.getIntValue("user_id")));
		s.put("pics_arr", new JSONArray());
		s.put("topic", new JSONArray());
		s.put("applauds", applauders(state, c));
		s.put("applaud_count", applauds(c).size());
		s.put("is_applaud", r.user != null && applauds(c).contains(r.user.getIntValue("user_id")));
		s.put("comment_count", commentsOf(state, c.getIntValue("id")).size());
		s.put("is_fans", r.user != null && UserSite.follows(state, r.user.getIntValue("user_id"), c.getIntValue("user_id")));
		s.put("circle_manage", "false");
		JSONObject share = new JSONObject(true);
		share.put("title", c.getString("content"));
		share.put("des", c.getString("content"));
		share.put("link", link);
		share.put("url", link);
		share.put("pic", "");
		s.put("sharedata", share);
		JSONObject circle = circleById(state, c.getIntValue("circle_id"));
		JSONObject d = new JSONObject(true);
		d.put("show", s);
		d.put("circle", circle == null ? new JSONObject() : circleItem(state, circle, r.user));
		return ShowSite.okTop(d);
	}

	/** The comments of a clock-in post, oldest first, a page by "p". */
	static JSONObject contentComments(SiteState state, StandInServer.Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject c : SiteState.page(commentsOf(state, r.intParam("content_id", -1)), r.intParam("p", 1))) {
			list.add(commentItem(state, c));
		}
		return StandInServer.okList(list);
	}

	static JSONObject addContentComment(SiteState state, StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONObject post = punchContent(state, r.intParam("content_id", -1));
		if (post == null) {
			return StandInServer.fail("2", "内容不存在或已删除");
		}
		String content = r.param("content") == null ? "" : r.param("content").trim();
		if (content.isEmpty()) {
			return StandInServer.fail("3", "请输入评论内容");
		}
		int id = 1;
		for (JSONObject c : array(state, "punch_comments")) {
			id = Math.max(id, c.getIntValue("id") + 1);
		}
		JSONObject c = new JSONObject(true);
		c.put("id", id);
		c.put("content_id", post.getIntValue("id"));
		c.put("user_id", r.user.getIntValue("user_id"));
		c.put("content", content);
		if (r.intParam("comment_id", 0) != 0) {
			c.put("reply_id", r.intParam("comment_id", 0));
		}
		c.put("create_time", System.currentTimeMillis() / 1000);
		state.data.getJSONArray("punch_comments").add(c);
		return StandInServer.ok(commentItem(state, c));
	}

	static JSONObject applaudContent(SiteState state, StandInServer.Request r, boolean add) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONObject post = punchContent(state, r.intParam("content_id", -1));
		if (post == null) {
			return StandInServer.fail("2", "内容不存在或已删除");
		}
		JSONArray ids = post.getJSONArray("applaud_ids");
		if (ids == null) {
			ids = new JSONArray();
			post.put("applaud_ids", ids);
		}
		Integer me = r.user.getIntValue("user_id");
		if (add && ids.contains(me)) {
			return StandInServer.fail("3", "已经赞过了");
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

	/** Today's finishers of a task card: most tasks done first (then the earliest), and the caller's line at the top level. */
	static JSONObject taskRank(SiteState state, StandInServer.Request r) {
		int circleId = r.intParam("circle_id", 0);
		JSONObject card = punchCard(state, circleId);
		if (card == null) {
			return StandInServer.fail("2", "打卡圈子不存在");
		}
		int taskNum = tasks(state, card.getIntValue("type_value")).size();
		JSONArray list = new JSONArray();
		if (r.intParam("p", 1) == 1) {
			for (int[] e : ranking(state, circleId, today())) {
				JSONObject u = state.userById(e[0]);
				JSONObject item = new JSONObject(true);
				item.put("id", e[0]);
				item.put("user_id", e[0]);
				item.put("user_name", u == null ? "" : u.getString("name"));
				item.put("user_head", u == null ? "" : u.getString("head"));
				item.put("task_num", taskNum);
				item.put("punch_card_num", tasksDoneToday(state, circleId, e[0]));
				item.put("last_punch_card_time", today());
				list.add(item);
			}
		}
		JSONObject reply = StandInServer.okList(list);
		int userId = r.user == null ? 0 : r.user.getIntValue("user_id");
		reply.put("isLogin", r.user != null);
		reply.put("user_head", r.user == null ? "" : r.user.getString("head"));
		reply.put("user_name", r.user == null ? "" : r.user.getString("name"));
		reply.put("task_num", taskNum);
		reply.put("punch_card_num", userId == 0 ? 0 : tasksDoneToday(state, circleId, userId));
		reply.put("last_punch_card_time", today());
		reply.put("group_ico_src", "");
		return reply;
	}
}
