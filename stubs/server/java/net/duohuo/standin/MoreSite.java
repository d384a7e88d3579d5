/*
 * The stand-in server's endpoints for merchants, news, find, more, make-friends and video (see StandInServer), working on SiteState.
 */
package net.duohuo.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MoreSite {

	private static final String B = "mag/circle/v1/business/";
	private static final String F = "mag/user/v1/makefriends/";

	private final SiteState state;

	private MoreSite(SiteState state) {
		this.state = state;
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
		MoreSite site = new MoreSite(state);
		for (String key : new String[]{"merchant_classes", "merchants", "coupons", "activities", "dating_profiles", "dating_likes", "dating_hi",
				"info_channels", "info_subjects", "merchant_circles", "xyg_stores"}) {
			if (state.data.getJSONArray(key) == null) {
				state.data.put(key, new JSONArray());
			}
		}
		for (String key : new String[]{"dating", "dating_gold", "tools", "xyg"}) {
			if (state.data.getJSONObject(key) == null) {
				state.data.put(key, new JSONObject());
			}
		}
		site.addMerchantUsers();
		// merchants: AllBusinessActivity, BusinessHomepageActivity, AllCouponActivity, StoreActivity, PhotoShopActivity
		routes.put(B + "getallclassification", r -> StandInServer.okList(site.array("merchant_classes")));
		routes.put(B + "businessallbusiness", site::merchants);
		routes.put(B + "businesshomepage", site::merchantHome);
		routes.put(B + "businessallcoupon", site::coupons);
		routes.put(B + "businessstore", r -> site.merchantPart(r.param("user_id"), "shop_address", r));
		routes.put(B + "businessphoto", r -> site.merchantPart(r.param("merchant_user_id"), "photos", r));
		// a merchant circle's head (BusinessListActivity) and the circles a merchant belongs to (BusinessCircleActivity)
		routes.put(B + "merchantcirclehome", site::merchantCircleHome);
		routes.put(B + "businesscircle", site::merchantCircles);
		// the xinyuegou circle's head and the xinyuegou shops near the user: XinyuegouListAcitivity
		routes.put("mag/circle/v1/xinyuegou/xygcirclehome", site::xygCircleHome);
		routes.put("mag/circle/v1/xinyuegou/xygnearbystore", site::xygNearByStores);
		// find page: FindFragment (recommended), AllFindActivity / AllFindActivityFragment (all)
		routes.put("mag/activity/v1/activity/activitylist", r -> site.activities(true, r));
		routes.put("mag/activity/v1/activity/activitylistall", r -> site.activities(false, r));
		// the find page's tools: ToolsActivity, ConfigService.loadUserTools()
		routes.put("mag/config/v1/tools/toolsallget", r -> StandInServer.ok(state.data.getJSONObject("tools")));
		// news of a channel (ChanelListFragment) and of a subject (SubjectListFragment; its lists are infolistbycatid)
		routes.put("mag/info/v1/channel/infolistbycatid", site::channelInfos);
		routes.put("mag/info/v1/info/infosubject", site::subject);
		// make friends: MakeFriendsActivity, SayHelloActivity
		routes.put(F + "makefriendsindex", site::datingIndex);
		routes.put(F + "makefriendslist", site::datingList);
		routes.put(F + "makefriendssavelike", site::datingLike);
		routes.put(F + "makefriendshiuser", site::datingUser);
		routes.put(F + "makefriendspayhipair", site::datingHi);
	}

	private List<JSONObject> objects(String key) {
		JSONArray array = array(key);
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < array.size(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private JSONArray array(String key) {
		return state.data.getJSONArray(key);
	}

	private static JSONObject pageOf(List<JSONObject> all, StandInServer.Request r) {
		return StandInServer.okList(new JSONArray(new ArrayList<Object>(SiteState.page(all, r.intParam("p", 1)))));
	}

	private JSONObject merchant(String userId) {
		for (JSONObject m : objects("merchants")) {
			if (m.getString("user_id").equals(userId)) {
				return m;
			}
		}
		return null;
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	/** A merchant is a user of the site too (it can be followed): each merchant not among the users is added as one. */
	private void addMerchantUsers() {
		for (JSONObject m : objects("merchants")) {
			if (state.userById(m.getIntValue("user_id")) == null) {
				JSONObject u = new JSONObject(true);
				u.put("user_id", m.getIntValue("user_id"));
				u.put("name", m.getString("name"));
				u.put("head", m.getString("head"));
				u.put("is_merchant", 1);
				array("users").add(u);
			}
		}
	}

	private static JSONObject infoItem(JSONObject info, String catName) {
		JSONObject item = new JSONObject(true);
		item.putAll(info);
		item.put("_type", "info_item");
		item.put("link", SiteState.HOST + "mag/info/v1/info/view?id=" + info.getString("id"));
		item.put("cat_name", catName);
		if (!item.containsKey("pic_list")) {
			item.put("pic_list", new JSONArray());
		}
		return item;
	}

	private static JSONObject byId(List<JSONObject> list, String id) {
		for (JSONObject o : list) {
			if (o.getString("id").equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** The articles of a channel's categories, newest first, paged; the reply names the channel (cat_name). */
	private JSONObject channelInfos(StandInServer.Request r) {
		JSONObject channel = empty(r.param("channel_id")) ? null : byId(objects("info_channels"), r.param("channel_id"));
		if (channel == null) {
			return StandInServer.fail("2", "频道不存在");
		}
		List<String> cats = channel.getJSONArray("cat_ids").toJavaList(String.class);
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject info : objects("infos")) {
			if (cats.contains(info.getString("cat_id"))) {
				list.add(infoItem(info, channel.getString("name")));
			}
		}
		list.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
		JSONObject reply = pageOf(list, r);
		reply.put("style", "normal");
		reply.put("cat_name", channel.getString("name"));
		reply.put("operate_config", new JSONArray());
		return reply;
	}

	/** A subject: its head (picture, summary), its categories (the tabs) and what sharing it carries. */
	private JSONObject subject(StandInServer.Request r) {
		JSONObject subject = empty(r.param("subject_id")) ? null : byId(objects("info_subjects"), r.param("subject_id"));
		if (subject == null) {
			return StandInServer.fail("2", "专题不存在");
		}
		JSONObject d = new JSONObject(true);
		d.putAll(subject);
		JSONObject share = new JSONObject(true);
		share.put("title", subject.getString("title"));
		share.put("description", subject.getString("des"));
		share.put("imageurl", subject.getString("pic_url"));
		share.put("url", SiteState.HOST + "mag/info/v1/info/subject?id=" + subject.getString("id"));
		d.put("sharedata", share.toJSONString());
		return StandInServer.ok(d);
	}

	/** Kilometres between two points (haversine). */
	private static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Merchants of a circle and class; order 1 = nearest (needs lat/lng), 2 = most liked, else as seeded. */
	private JSONObject merchants(StandInServer.Request r) {
		String circleId = r.param("circle_id");
		String classId = r.param("class_id");
		String order = r.param("order");
		boolean located = !empty(r.param("lat")) && !empty(r.param("lng"));
		double lat = located ? Double.parseDouble(r.param("lat")) : 0;
		double lng = located ? Double.parseDouble(r.param("lng")) : 0;
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject m : objects("merchants")) {
			if ((empty(circleId) || circleId.equals(m.getString("circle_id"))) && (empty(classId) || classId.equals(m.getString("class_id")))) {
				JSONObject item = new JSONObject(true);
				for (String key : new String[]{"user_id", "head", "name", "des", "tags", "click", "open_business_home"}) {
					item.put(key, m.get(key));
				}
				item.put("shop_address", m.getJSONArray("shop_address").getJSONObject(0).getString("place_des"));
				double d = located ? km(lat, lng, m.getDoubleValue("lat"), m.getDoubleValue("lng")) : -1;
				item.put("_km", d);
				item.put("distance", located ? String.format("%.1fkm", d) : "");
				list.add(item);
			}
		}
		if ("1".equals(order) && located) {
			list.sort((a, b) -> Double.compare(a.getDoubleValue("_km"), b.getDoubleValue("_km")));
		} else if ("2".equals(order)) {
			list.sort((a, b) -> Integer.compare(b.getIntValue("click"), a.getIntValue("click")));
		}
		for (JSONObject item : list) {
			item.remove("_km");
		}
		return pageOf(list, r);
	}

	private List<JSONObject> couponsOf(String merchantId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject c : objects("coupons")) {
			if (c.getString("merchant_id").equals(merchantId)) {
				list.add(c);
			}
		}
		return list;
	}

	/** A merchant's home page as BusinessHomepageActivity reads it. */
	private JSONObject merchantHome(StandInServer.Request r) {
		JSONObject m = merchant(r.param("user_id"));
		if (m == null) {
			return StandInServer.fail("2", "商家不存在");
		}
		return StandInServer.ok(home(m, r.user));
	}

	/** The merchant part of a merchant user's userHome (UserHomeActivity, BusinessHomePageDataView, its share card:
	 * one store as shop_address, and the link, title, des and head shared), or null when the user is no merchant. */
	static JSONObject userHomeMerchant(SiteState state, int userId, JSONObject viewer) {
		MoreSite site = new MoreSite(state);
		JSONObject m = site.merchant(String.valueOf(userId));
		if (m == null) {
			return null;
		}
		JSONObject d = site.home(m, viewer);
		d.put("shop_address", m.getJSONArray("shop_address").getJSONObject(0));
		d.put("link", SiteState.HOST + "mag/circle/v1/business/home?user_id=" + userId);
		d.put("head", m.getString("head"));
		return d;
	}

	private JSONObject home(JSONObject m, JSONObject viewer) {
		JSONObject d = new JSONObject(true);
		for (String key : new String[]{"user_id", "circle_id", "cover_pic", "cover_pic_link", "group_icon", "click", "phone", "shop_address", "tags", "content"}) {
			d.put(key, m.get(key));
		}
		d.put("title", m.getString("name"));
		d.put("des", m.getString("des"));
		d.put("shop_address_count", m.getJSONArray("shop_address").size());
		d.put("photo_alba", m.getJSONArray("photos"));
		JSONArray cards = new JSONArray();
		for (JSONObject c : couponsOf(m.getString("user_id"))) {
			JSONObject card = new JSONObject(true);
			card.put("business_icon", empty(c.getString("icon")) ? m.getString("head") : c.getString("icon"));
			card.put("name", c.getString("name"));
			card.put("des", c.getString("des"));
			card.put("number", c.getIntValue("number"));
			card.put("link", c.getString("link"));
			cards.add(card);
		}
		d.put("business_cards", cards);
		d.put("business_card_count", cards.size());
		d.put("relation_status", viewer != null && UserSite.follows(state, viewer.getIntValue("user_id"), m.getIntValue("user_id")) ? 1 : -1);
		List<JSONObject> circles = circlesOf(m);
		d.put("business_circle_number", circles.size());
		if (circles.size() == 1) {
			d.put("fid", circles.get(0).getString("fid"));
		}
		d.put("cus_user_id", m.getString("user_id"));
		d.put("cus_name", m.getString("name"));
		return d;
	}

	/** Coupons of a merchant (user_id) or of every merchant of a circle (circle_id). */
	private JSONObject coupons(StandInServer.Request r) {
		String userId = r.param("user_id");
		String circleId = r.param("circle_id");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject c : objects("coupons")) {
			JSONObject m = merchant(c.getString("merchant_id"));
			if (m != null && (empty(userId) || userId.equals(m.getString("user_id")))
					&& (empty(circleId) || circleId.equals(m.getString("circle_id")))) {
				JSONObject item = new JSONObject(true);
				item.put("icon", empty(c.getString("icon")) ? m.getString("head") : c.getString("icon"));
				item.put("name", c.getString("name"));
				item.put("des", c.getString("des"));
				item.put("number", c.getIntValue("number"));
				item.put("link", c.getString("link"));
				list.add(item);
			}
		}
		return pageOf(list, r);
	}

	/** The merchant circles a merchant belongs to (those whose merchant_ids hold it). */
	private List<JSONObject> circlesOf(JSONObject m) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject c : objects("merchant_circles")) {
			if (c.getJSONArray("merchant_ids").contains(m.getString("user_id"))) {
				list.add(c);
			}
		}
		return list;
	}

	/** The merchant circle with the id, or null. */
	static JSONObject merchantCircle(SiteState state, String circleId) {
		for (JSONObject c : new MoreSite(state).objects("merchant_circles")) {
			if (c.getString("circle_id").equals(circleId)) {
				return c;
			}
		}
		return null;
	}

	/** A merchant circle's head as BusinessListActivity reads it: the circle, its merchants and their coupons. */
	private JSONObject merchantCircleHome(StandInServer.Request r) {
		String circleId = r.param("circle_id");
		JSONObject circle = merchantCircle(state, circleId);
		if (circle == null) {
			return StandInServer.fail("2", "商圈不存在");
		}
		JSONObject d = new JSONObject(true);
		d.putAll(circle);
		d.put("isjoined", CircleSite.joined(state, Integer.parseInt(circleId), r.user));
		d.put("open_content_text", 0);
		JSONArray business = new JSONArray();
		JSONArray coupons = new JSONArray();
		for (JSONObject m : objects("merchants")) {
			if (!circle.getJSONArray("merchant_ids").contains(m.getString("user_id"))) {
				continue;
			}
			JSONObject b = new JSONObject(true);
			for (String key : new String[]{"user_id", "name", "head", "open_business_home", "des", "phone", "group_icon"}) {
				b.put(key, m.get(key));
			}
			b.put("card_pic", m.getString("cover_pic"));
			b.put("shop_address", m.getJSONArray("shop_address").getJSONObject(0).getString("place_des"));
			b.put("distance", "");
			business.add(b);
			for (JSONObject c : couponsOf(m.getString("user_id"))) {
				JSONObject item = new JSONObject(true);
				item.put("icon", empty(c.getString("icon")) ? m.getString("head") : c.getString("icon"));
				for (String key : new String[]{"name", "des", "number", "link"}) {
					item.put(key, c.get(key));
				}
				coupons.add(item);
			}
		}
		d.put("business", business);
		d.put("coupon", coupons);
		JSONObject share = new JSONObject(true);
		share.put("title", circle.getString("name"));
		share.put("des", circle.getString("simple_des"));
		share.put("sharePic", circle.getString("icon"));
		share.put("shareUrl", SiteState.HOST + "mag/circle/v1/business/circle?id=" + circleId);
		d.put("shareInfo", share);
		JSONObject card = new JSONObject(true);
		card.put("title", circle.getString("name"));
		card.put("des", circle.getString("simple_des"));
		card.put("picurl", circle.getString("icon"));
		card.put("linkurl", "magapp://businessCircle?circleId=" + circleId + "&fid=" + circle.getString("fid"));
		d.put("cardShare", card);
		return StandInServer.ok(d);
	}

	/** The merchant circles a merchant (user_id) belongs to, as BusinessCircleActivity lists them. */
	private JSONObject merchantCircles(StandInServer.Request r) {
		JSONObject m = empty(r.param("user_id")) ? null : merchant(r.param("user_id"));
		if (m == null) {
			return StandInServer.fail("2", "商家不存在");
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject c : circlesOf(m)) {
			JSONObject item = new JSONObject(true);
			for (String key : new String[]{"icon", "name", "simple_des"}) {
				item.put(key, c.get(key));
			}
			item.put("link", "magapp://businessCircle?circleId=" + c.getString("circle_id") + "&fid=" + c.getString("fid"));
			list.add(item);
		}
		return pageOf(list, r);
	}

	/** The site's xinyuegou circle (seed "xyg": circle_id) as XygCircle reads it: the circle, its master and members,
	 * the caller's joined flag and what sharing it carries. */
	private JSONObject xygCircleHome(StandInServer.Request r) {
		String circleId = state.data.getJSONObject("xyg").getString("circle_id");
		JSONObject circle = circleId == null ? null : ShowSite.circle(state, circleId, r.user);
		if (circle == null) {
			return StandInServer.fail("2", "圈子不存在");
		}
		JSONObject d = new JSONObject(true);
		for (String key : new String[]{"name", "icon", "des"}) {
			d.put(key, circle.get(key));
		}
		JSONArray ids = ShowSite.circleMembers(state, circleId);
		d.put("isjoined", r.user != null && ids.contains(r.user.getIntValue("user_id")));
		JSONArray fans = new JSONArray();
		for (int i = 0; i < ids.size(); i++) {
			fans.add(ShowSite.userOf(state, ids.getIntValue(i)));
		}
		d.put("info", "成员 " + fans.size());
		JSONArray moderators = new JSONArray();
		JSONObject roles = state.data.getJSONObject("show_circle_roles").getJSONObject(circleId);
		if (roles != null && roles.getInteger("master") != null) {
			moderators.add(ShowSite.userOf(state, roles.getIntValue("master")));
		}
		for (int i = 0; roles != null && roles.getJSONArray("managers") != null && i < roles.getJSONArray("managers").size(); i++) {
			moderators.add(ShowSite.userOf(state, roles.getJSONArray("managers").getIntValue(i)));
		}
		JSONObject member = new JSONObject(true);
		member.put("moderators", moderators);
		member.put("fans_list", fans);
		d.put("member", new JSONArray(java.util.Collections.singletonList(member)));
		d.put("shareInfo", circle.getJSONObject("share_info"));
		d.put("cardShare", circle.getJSONObject("card_share"));
		return StandInServer.ok(d);
	}

	/** The xinyuegou shops within 5 km of lat/lng, nearest first, and the link to all of them. */
	private JSONObject xygNearByStores(StandInServer.Request r) {
		double lat = empty(r.param("lat")) ? 0 : Double.parseDouble(r.param("lat"));
		double lng = empty(r.param("lng")) ? 0 : Double.parseDouble(r.param("lng"));
		List<JSONObject> near = new ArrayList<>();
		for (JSONObject store : objects("xyg_stores")) {
			if (km(lat, lng, store.getDoubleValue("lat"), store.getDoubleValue("lng")) <= 5) {
				near.add(store);
			}
		}
		near.sort((a, b) -> Double.compare(km(lat, lng, a.getDoubleValue("lat"), a.getDoubleValue("lng")),
				km(lat, lng, b.getDoubleValue("lat"), b.getDoubleValue("lng"))));
		JSONArray seller = new JSONArray();
		for (JSONObject store : near) {
			JSONObject item = new JSONObject(true);
			for (String key : new String[]{"name", "head", "link"}) {
				item.put(key, store.get(key));
			}
			seller.add(item);
		}
		JSONObject d = new JSONObject(true);
		d.put("business", new JSONArray());
		d.put("seller", seller);
		d.put("all_seller_link", SiteState.HOST + "mag/circle/v1/XinYueGou/stores");
		return StandInServer.ok(d);
	}

	/** A list held by a merchant (its stores or photos), paged. */
	private JSONObject merchantPart(String userId, String key, StandInServer.Request r) {
		JSONObject m = userId == null ? null : merchant(userId);
		if (m == null) {
			return StandInServer.fail("2", "商家不存在");
		}
		List<JSONObject> list = new ArrayList<>();
		JSONArray part = m.getJSONArray(key);
		for (int i = 0; i < part.size(); i++) {
			list.add(part.getJSONObject(i));
		}
		return pageOf(list, r);
	}

	/** Activities, newest first; the find page shows only the recommended ones. */
	private JSONObject activities(boolean recommendedOnly, StandInServer.Request r) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject a : objects("activities")) {
			if (!recommendedOnly || a.getIntValue("recommend") == 1) {
				JSONObject item = new JSONObject(true);
				item.putAll(a);
				item.put("link", SiteState.HOST + "mag/activity/v1/activity/view?id=" + a.getString("id"));
				list.add(item);
			}
		}
		list.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
		return pageOf(list, r);
	}

	private JSONObject profile(String userId) {
		for (JSONObject p : objects("dating_profiles")) {
			if (p.getString("user_id").equals(userId)) {
				return p;
			}
		}
		return null;
	}

	private JSONObject profileItem(JSONObject p) {
		JSONObject item = new JSONObject(true);
		item.putAll(p);
		item.put("profile_jump", "magapp://userHome?userId=" + p.getString("user_id"));
		item.put("chat_url", "magapp://chat?userId=" + p.getString("user_id"));
		return item;
	}

	private boolean hasPair(String key, String from, String to) {
		for (JSONObject l : objects(key)) {
			if (from.equals(l.getString("from")) && to.equals(l.getString("to"))) {
				return true;
			}
		}
		return false;
	}

	private static String uid(StandInServer.Request r) {
		return r.user.getString("user_id");
	}

	/** The make-friends settings and the caller's standing (profile filled in or not). */
	private JSONObject datingIndex(StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		JSONObject d = new JSONObject(true);
		d.putAll(state.data.getJSONObject("dating"));
		d.put("auth_id", r.user.getIntValue("user_id"));
		d.put("auth_head", r.user.getString("head"));
		d.put("info_perfect", profile(uid(r)) != null);
		return StandInServer.ok(d);
	}

	/** Cards to look through: every profile but the caller's and those the caller already liked or greeted. */
	private JSONObject datingList(StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String me = uid(r);
		JSONArray list = new JSONArray();
		for (JSONObject p : objects("dating_profiles")) {
			String other = p.getString("user_id");
			if (!other.equals(me) && !hasPair("dating_likes", me, other) && !hasPair("dating_hi", me, other)) {
				list.add(profileItem(p));
			}
		}
		return StandInServer.okList(list);
	}

	/** Liking a card; a pair is made when the other side liked the caller before. */
	private JSONObject datingLike(StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String other = r.param("user_id");
		JSONObject p = empty(other) ? null : profile(other);
		if (p == null) {
			return StandInServer.fail("2", "用户不存在");
		}
		String me = uid(r);
		if (!hasPair("dating_likes", me, other)) {
			JSONObject like = new JSONObject(true);
			like.put("from", me);
			like.put("to", other);
			array("dating_likes").add(like);
		}
		JSONObject d = new JSONObject(true);
		d.put("pairSuccess", hasPair("dating_likes", other, me));
		d.put("user_image", p.getJSONArray("slide_image_arr").getJSONObject(0).getString("url"));
		d.put("chat_url", "magapp://chat?userId=" + other);
		return StandInServer.ok(d);
	}

	/** One profile card, for saying hello. */
	private JSONObject datingUser(StandInServer.Request r) {
		JSONObject p = empty(r.param("user_id")) ? null : profile(r.param("user_id"));
		if (p == null) {
			return StandInServer.fail("2", "用户不存在");
		}
		return StandInServer.ok(profileItem(p));
	}

	/** Saying hello: pays the site's price in gold from the caller's balance and opens the chat with that user. */
	private JSONObject datingHi(StandInServer.Request r) {
		if (r.user == null) {
			return StandInServer.fail("1001", "请先登录");
		}
		String other = r.param("user_id");
		if (empty(other) || profile(other) == null) {
			return StandInServer.fail("2", "用户不存在");
		}
		String me = uid(r);
		JSONObject dating = state.data.getJSONObject("dating");
		if (!"1".equals(dating.getString("pay_type"))) {
			return StandInServer.fail("3", "暂不支持现金打招呼");
		}
		if (!hasPair("dating_hi", me, other)) {
			JSONObject gold = state.data.getJSONObject("dating_gold");
			int price = dating.getIntValue("pay_value");
			int balance = gold.getIntValue(me);
			if (balance < price) {
				return StandInServer.fail("4", dating.getString("gold_name") + "不足");
			}
			gold.put(me, balance - price);
			JSONObject hi = new JSONObject(true);
			hi.put("from", me);
			hi.put("to", other);
			array("dating_hi").add(hi);
		}
		JSONObject d = new JSONObject(true);
		d.put("pay_type", "1");
		d.put("chat_url", "magapp://chat?userId=" + other);
		return StandInServer.ok(d);
	}
}
