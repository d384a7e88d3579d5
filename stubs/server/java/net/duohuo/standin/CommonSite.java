/*
 * The stand-in server's endpoints for web pages, comments and push (the common screens) (see StandInServer), working on SiteState.
 */
package net.duohuo.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class CommonSite {

	private final SiteState state;

	private CommonSite(SiteState state) {
		this.state = state;
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
		CommonSite site = new CommonSite(state);
		// a report (of a page, thread, comment, user...): ReportComp through SimpleEditActivity
		routes.put("mag/user/v1/user/userreport", site::report);
		// a comment on an article, written in CommentActivity (the page names this postUrl)
		routes.put("mag/info/v1/info/commentadd", site::commentAdd);
		// the Youzan shop's sign-in through the site: UserApi.initYouZanToken(), loginYouZan()
		routes.put("mag/addon/v1/youzan/inittoken", site::youzanInit);
		routes.put("mag/addon/v1/youzan/loginyouzan", site::youzanLogin);
	}

	private JSONArray list(String key) {
		if (state.data.getJSONArray(key) == null) {
			state.data.put(key, new JSONArray());
		}
		return state.data.getJSONArray(key);
	}

	/** Stores the caller's report: its type, what it is about (type_value) and the reason (des). */
	private JSONObject report(StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String des = r.param("des");
		if (des == null || des.trim().isEmpty()) {
			return StandInServer.fail("1", "请填写举报理由");
		}
		JSONObject report = new JSONObject(true);
		report.put("user_id", r.user.getIntValue("user_id"));
		report.put("type", r.param("type"));
		report.put("type_value", JSON.parseObject(r.param("type_value")));
		report.put("to_user_id", r.param("toUserId"));
		report.put("des", des);
		list("reports").add(report);
		return StandInServer.ok(null);
	}

	/** Stores the caller's comment (content, pics) on the article info_id, which must exist. */
	private JSONObject commentAdd(StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String content = r.param("content");
		if (content == null || content.trim().isEmpty()) {
			return StandInServer.fail("1", "请输入回复内容");
		}
		JSONObject info = null;
		for (Object o : list("infos")) {
			if (((JSONObject) o).getString("id").equals(r.param("info_id"))) {
				info = (JSONObject) o;
			}
		}
		if (info == null) {
			return StandInServer.fail("2", "文章不存在");
		}
		JSONArray comments = list("comments");
		JSONObject comment = new JSONObject(true);
		comment.put("id", comments.size() + 1);
		comment.put("info_id", info.getIntValue("id"));
		comment.put("user_id", r.user.getIntValue("user_id"));
		comment.put("content", content);
		comment.put("pics", r.param("pics") == null ? "" : r.param("pics"));
		comment.put("create_time", System.currentTimeMillis() / 1000);
		comments.add(comment);
		info.put("comment_count", info.getIntValue("comment_count") + 1);
		return StandInServer.ok(comment);
	}

	/** The shop's replies say "success" in msg (UserApi.youzanBuildResult reads that). */
	private static JSONObject youzan(JSONObject data) {
		JSONObject reply = StandInServer.reply(true, "0", "success");
		reply.put("data", data);
		return reply;
	}

	/** A token for the app's shop client (client_id). */
	private JSONObject youzanInit(StandInServer.Request r) {
		JSONObject data = new JSONObject(true);
		data.put("access_token", StandInServer.newToken());
		return youzan(data);
	}

	/** Signs the caller (whose id is open_user_id) in to the shop: a shop session with its cookie. */
	private JSONObject youzanLogin(StandInServer.Request r) {
		if (r.user == null || r.user.getIntValue("user_id") != r.intParam("open_user_id", -1)) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONObject session = new JSONObject(true);
		session.put("access_token", StandInServer.newToken());
		session.put("cookie_key", "open_cookie_" + r.param("client_id"));
		session.put("cookie_value", StandInServer.newToken());
		session.put("user_id", r.user.getIntValue("user_id"));
		list("youzan_sessions").add(session);
		return youzan(session);
	}
}
