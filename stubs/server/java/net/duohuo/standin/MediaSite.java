/*
 * The stand-in server's endpoints for pictures, uploads, payments, red packets, voice and video (see StandInServer), working on SiteState.
 * Seed keys (stubs/server/seed-media.json): wallets (user id -> balance in yuan). Kept in the state as well: upload_tokens
 * (upload token -> user id), files (what reached the upload host: key -> user_id, size, w, h), attachments (aid, key, url,
 * type pic/video, w, h, size, user_id), orders (order_num, user_id, money, type, target, status unpaid/paid, pay_type),
 * pay_codes (user id -> the phone code sent for pay verification), pay_verified (user ids that passed it), red_packets
 * (id, key, user_id, money, num, des, type, type_value, order_num, paid, received: user_id, money), reward_settings (open,
 * reason, moneys: the amounts a show's reward box offers), rewards (content_id, user_id, money, remark, time).
 * The upload host (Qiniu's, at the site config's qi_niu_upload_url; stubs/hosts puts it on 127.0.0.2) is UploadHost below:
 * a form upload (token, key, file) stores the file; a GET of /key serves it again (qiniu_url is the same host).
 */
package net.duohuo.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class MediaSite {

	private final SiteState state;
	private final JSONObject data;

	private MediaSite(SiteState state) {
		this.state = state;
		this.data = state.data;
		for (String key : new String[]{"wallets", "upload_tokens", "files", "pay_codes"}) {
			if (data.getJSONObject(key) == null) {
				data.put(key, new JSONObject());
			}
		}
		if (data.getJSONObject("reward_settings") == null) {
			data.put("reward_settings", new JSONObject());
		}
		for (String key : new String[]{"attachments", "orders", "red_packets", "pay_verified", "rewards"}) {
			if (data.getJSONArray(key) == null) {
				data.put(key, new JSONArray());
			}
		}
	}

	static void register(SiteState state, Map<String, StandInServer.Handler> routes) {
		MediaSite site = new MediaSite(state);
		UploadHost.serve(site);
		// the IM's file server (voice and picture messages) is the upload host too
		com.alibaba.mobileim.standin.ImServer.fileStore = (file, type) -> {
			String key = "im/" + StandInServer.newToken() + "." + type;
			UploadHost.stored.put(key, file);
			return site.config().getString("qiniu_url") + key;
		};
		// uploads: QiNiuUploader (the app's file_upload_type)
		routes.put("core/attachment/attachment/getqiniutoken", site::qiniuToken);
		routes.put("core/attachment/attachment/uploadqiniupicnew", site::picAttachment);
		routes.put("core/attachment/attachment/uploadqiniuvideonew", site::videoAttachment);
		// paying an order: PayPopWindow; the pay verification: PayVerifyActivity
		routes.put("mag/pay/v1/pay/pay", site::pay);
		routes.put("core/pay/pay/getphonecode", site::phoneCode);
		routes.put("core/pay/pay/validatephonecode", site::validatePhoneCode);
		// rewarding a show: the show's reward box (ShowDetailActivity) and the order its reward page pays
		StandInServer.Handler showDetail = routes.get("mag/circle/v1/show/showviewv2");
		if (showDetail != null) {
			routes.put("mag/circle/v1/show/showviewv2", r -> site.withRewards(r, showDetail.handle(r)));
		}
		routes.put("mag/show/v1/reward/order", site::rewardOrder);
		// red packets: RedPackSendActivity, RedPackOpenActivity
		routes.put("mag/operative/v1/redpacket/sendredpacket", site::sendRedPacket);
		routes.put("mag/operative/v1/redpacket/receiveredpacket", site::receiveRedPacket);
	}

	private static JSONObject needLogin() {
		return StandInServer.fail("1001", "请先登录");
	}

	private JSONObject config() {
		return data.getJSONObject("config");
	}

	private JSONObject qiniuToken(StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		// Qiniu's form: access key, signature, url-safe base64 of the upload policy (scope, deadline, returnBody)
		JSONObject policy = new JSONObject(true);
		policy.put("scope", "standin");
		// Qiniu rejects an upload whose token is past this deadline; handle below never reads it,
		// so a token here stays usable for as long as it is in upload_tokens.
		policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
		policy.put("returnBody", "{\"key\":$(key),\"data\":{\"w\":$(imageInfo.width),\"h\":$(imageInfo.height),\"size\":$(fsize)}}");
		String encoded = java.util.Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
		// Qiniu's upload token carries, as its middle part, the url-safe base64 HMAC-SHA1 of the
		// encoded policy under the account's secret key. Here that part is the first 28 characters
		// of StandInServer.sha256 over the encoded policy followed by StandInServer.newToken().
		// The upload host accepts a token only by finding it in upload_tokens, never by checking a
		// signature.
		String token = "standin:" + StandInServer.sha256(encoded + StandInServer.newToken()).substring(0, 28) + ":" + encoded;
		data.getJSONObject("upload_tokens").put(token, r.user.getIntValue("user_id"));
		JSONObject d = new JSONObject(true);
		d.put("token", token);
		return StandInServer.ok(d);
	}

	/** A file the caller put on the upload host, or null. */
	private JSONObject fileOf(StandInServer.Request r, String key) {
		JSONObject file = key == null ? null : data.getJSONObject("files").getJSONObject(key);
		return file != null && file.getIntValue("user_id") == r.user.getIntValue("user_id") ? file : null;
	}

	private JSONObject attach(StandInServer.Request r, String key, String type, JSONObject file) {
		JSONArray all = data.getJSONArray("attachments");
		JSONObject a = new JSONObject(true);
		a.put("aid", String.valueOf(all.size() + 1));
		a.put("key", key);
		a.put("url", config().getString("qiniu_url") + key);
		a.put("type", type);
		a.put("w", file.getIntValue("w"));
		a.put("h", file.getIntValue("h"));
		a.put("size", file.getIntValue("size"));
		a.put("user_id", r.user.getIntValue("user_id"));
		all.add(a);
		return a;
	}

	private JSONObject picAttachment(StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		JSONObject file = fileOf(r, r.param("key"));
		if (file == null) {
			return StandInServer.fail("1", "文件不存在");
		}
		JSONObject a = attach(r, r.param("key"), "pic", file);
		JSONObject d = new JSONObject(true);
		d.put("aid", a.getString("aid"));
		d.put("url", a.getString("url"));
		return StandInServer.ok(d);
	}

	/** The video and its frame picture; the app reads the ids and URLs at the reply's top level. */
	private JSONObject videoAttachment(StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		JSONObject video = fileOf(r, r.param("video_key"));
		JSONObject pic = fileOf(r, r.param("pic_key"));
		if (video == null || pic == null) {
			return StandInServer.fail("1", "文件不存在");
		}
		JSONObject v = attach(r, r.param("video_key"), "video", video);
		JSONObject p = attach(r, r.param("pic_key"), "pic", pic);
		JSONObject reply = StandInServer.ok(null);
		reply.put("video_aid", v.getString("aid"));
		reply.put("pic_aid", p.getString("aid"));
		reply.put("video_url", v.getString("url"));
		reply.put("pic_url", p.getString("url"));
		return reply;
	}

	// ---- paying ----

	private BigDecimal balanceOf(int userId) {
		BigDecimal b = data.getJSONObject("wallets").getBigDecimal(String.valueOf(userId));
		return b == null ? BigDecimal.ZERO : b;
	}

	/** A new unpaid order of the caller, with what PayPopWindow reads (PayInfo). */
	private JSONObject newOrder(StandInServer.Request r, BigDecimal money, String type, String target, String title, String des) {
		JSONArray orders = data.getJSONArray("orders");
		JSONObject o = new JSONObject(true);
		o.put("order_num", "M" + (100000 + orders.size() + 1));
		o.put("user_id", r.user.getIntValue("user_id"));
		o.put("money", money);
		o.put("type", type);
		o.put("target", target);
		o.put("des", des);
		o.put("status", "unpaid");
		orders.add(o);
		JSONObject info = new JSONObject(true);
		info.put("title", title);
		info.put("des", des);
		info.put("money", money);
		info.put("order_num", o.getString("order_num"));
		info.put("union_order_num", "");
		info.put("notify_url", SiteState.HOST + "mag/pay/v1/pay/notify");
		info.put("type", type);
		JSONObject way = new JSONObject(true);
		way.put("wallet", 1);
		way.put("balance", balanceOf(r.user.getIntValue("user_id")).setScale(2).toPlainString());
		way.put("wxpay", 1);
		way.put("alipay", 1);
		info.put("pay_way", way);
		return info;
	}

	private JSONObject pay(StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		JSONObject order = null;
		for (Object o : data.getJSONArray("orders")) {
			if (((JSONObject) o).getString("order_num").equals(r.param("order_num"))) {
				order = (JSONObject) o;
			}
		}
		int me = r.user.getIntValue("user_id");
		if (order == null || order.getIntValue("user_id") != me) {
			return StandInServer.fail("1", "订单不存在");
		}
		if (!"unpaid".equals(order.getString("status"))) {
			return StandInServer.fail("1", "订单已支付");
		}
		String payType = r.param("pay_type");
		order.put("pay_type", payType);
		JSONObject d = new JSONObject(true);
		if ("wallet".equals(payType)) {
			BigDecimal balance = balanceOf(me);
			if (balance.compareTo(order.getBigDecimal("money")) < 0) {
				return StandInServer.fail("1", "余额不足");
			}
			data.getJSONObject("wallets").put(String.valueOf(me), balance.subtract(order.getBigDecimal("money")));
			order.put("status", "paid");
			paid(order);
		} else if ("wxpay".equals(payType)) {
			// WeChat's prepay order; the order is paid only when WeChat tells the site (never here)
			d.put("appid", "wx-standin");
			d.put("partnerid", "standin");
			d.put("prepayid", "prepay-" + order.getString("order_num"));
			d.put("package", "Sign=WXPay");
			d.put("noncestr", StandInServer.newToken());
			d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			// WeChat's app-pay sign is computed over all the request's parameters with the
			// merchant's API key; this one is StandInServer.sha256 of the order number alone.
			d.put("sign", StandInServer.sha256(order.getString("order_num")));
		} else if ("alipay".equals(payType)) {
			d.put("paydata", "out_trade_no=\"" + order.getString("order_num") + "\"&total_fee=\"" + order.getBigDecimal("money").toPlainString() + "\"");
		} else {
			return StandInServer.fail("1", "请选择支付方式");
		}
		return StandInServer.ok(d);
	}

	// ---- rewards ----

	/** The show's reward box: open or not, its reason, one reward page a sum, and who rewarded it so far. */
	private JSONObject withRewards(StandInServer.Request r, JSONObject reply) {
		JSONObject show = reply.getJSONObject("show");
		if (show == null) {
			return reply;
		}
		JSONObject settings = data.getJSONObject("reward_settings");
		String id = String.valueOf(r.param("content_id"));
		show.put("reward_open_status", settings.getIntValue("open"));
		show.put("reason", settings.getString("reason"));
		JSONArray types = new JSONArray();
		for (Object money : settings.getJSONArray("moneys") == null ? new JSONArray() : settings.getJSONArray("moneys")) {
			JSONObject t = new JSONObject(true);
			t.put("name", "打赏" + money + "元");
			t.put("link", SiteState.HOST + "mag/show/v1/reward/page?content_id=" + id + "&money=" + money);
			types.add(t);
		}
		show.put("reward_types", types);
		JSONArray list = new JSONArray();
		for (Object o : data.getJSONArray("rewards")) {
			JSONObject reward = (JSONObject) o;
			JSONObject u = state.userById(reward.getIntValue("user_id"));
			if (id.equals(reward.getString("content_id")) && u != null) {
				JSONObject item = new JSONObject(true);
				item.put("user_id", u.getString("user_id"));
				item.put("name", u.getString("name"));
				item.put("head", u.getString("head"));
				item.put("remark", reward.getString("remark"));
				item.put("reward_type", 1);
				item.put("reward_value", reward.getBigDecimal("money").setScale(2).toPlainString() + "元");
				item.put("reward_time_str", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(reward.getLongValue("time") * 1000)));
				list.add(0, item);
			}
		}
		reply.put("reward", list);
		return reply;
	}

	/** The order a show's reward page has the app pay (its script asks for it, then calls the bridge's pay). */
	private JSONObject rewardOrder(StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		JSONObject show = ShowSite.find(state, "shows", r.intParam("content_id", 0));
		BigDecimal money;
		try {
			money = new BigDecimal(r.param("money")).setScale(2, BigDecimal.ROUND_DOWN);
		} catch (Exception e) {
			return StandInServer.fail("1", "请选择打赏金额");
		}
		if (show == null || data.getJSONObject("reward_settings").getIntValue("open") != 1 || money.signum() <= 0) {
			return StandInServer.fail("1", "该内容不能打赏");
		}
		JSONObject info = newOrder(r, money, "reward", show.getString("id"), "打赏", r.param("remark") == null ? "" : r.param("remark"));
		return StandInServer.ok(info);
	}

	/** What a paid order buys. */
	private void paid(JSONObject order) {
		if ("reward".equals(order.getString("type"))) {
			JSONObject reward = new JSONObject(true);
			reward.put("content_id", order.getString("target"));
			reward.put("user_id", order.getIntValue("user_id"));
			reward.put("money", order.getBigDecimal("money"));
			reward.put("remark", order.getString("des"));
			reward.put("time", System.currentTimeMillis() / 1000);
			data.getJSONArray("rewards").add(reward);
			String author = ShowSite.find(state, "shows", order.getIntValue("target")).getString("user_id");
			data.getJSONObject("wallets").put(author, balanceOf(Integer.parseInt(author)).add(order.getBigDecimal("money")));
		}
		if ("redpacket".equals(order.getString("type"))) {
			JSONObject packet = redPacket(order.getString("target"));
			if (packet != null) {
				packet.put("paid", true);
			}
		}
	}

	private JSONObject phoneCode(StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		String phone = r.user.getString("phone");
		if (phone == null || phone.isEmpty() || !phone.equals(r.param("phone"))) {
			return StandInServer.fail("1", "手机号与账号绑定的不一致");
		}
		String code = String.valueOf(100000 + (int) (Math.random() * 900000));
		data.getJSONObject("pay_codes").put(r.user.getString("user_id"), code);
		return StandInServer.ok(null);
	}

	private JSONObject validatePhoneCode(StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		String code = data.getJSONObject("pay_codes").getString(r.user.getString("user_id"));
		if (code == null || !code.equals(r.param("phone_code"))) {
			return StandInServer.fail("1", "验证码错误");
		}
		data.getJSONObject("pay_codes").remove(r.user.getString("user_id"));
		data.getJSONArray("pay_verified").add(r.user.getIntValue("user_id"));
		return StandInServer.ok(null);
	}

	// ---- red packets ----

	private JSONObject redPacket(String id) {
		for (Object o : data.getJSONArray("red_packets")) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private JSONObject sendRedPacket(StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		BigDecimal money;
		try {
			money = new BigDecimal(r.param("money")).setScale(2, BigDecimal.ROUND_DOWN);
		} catch (Exception e) {
			return StandInServer.fail("1", "金额不可为空");
		}
		int num = r.intParam("num", 0);
		if (num < 1) {
			return StandInServer.fail("1", "数量必须大于0");
		}
		if (money.compareTo(new BigDecimal("0.01").multiply(new BigDecimal(num))) < 0) {
			return StandInServer.fail("1", "单个红包金额不可低于0.01元");
		}
		JSONArray packets = data.getJSONArray("red_packets");
		JSONObject p = new JSONObject(true);
		p.put("id", String.valueOf(packets.size() + 1));
		p.put("key", StandInServer.newToken().substring(0, 8));
		p.put("user_id", r.user.getIntValue("user_id"));
		p.put("money", money);
		p.put("num", num);
		p.put("des", r.param("des"));
		p.put("type", r.param("type"));
		p.put("type_value", r.param("type_value"));
		p.put("paid", false);
		p.put("received", new JSONArray());
		packets.add(p);
		JSONObject info = newOrder(r, money, "redpacket", p.getString("id"), "发红包", p.getString("des"));
		p.put("order_num", info.getString("order_num"));
		JSONObject readPack = new JSONObject(true);
		readPack.put("id", p.getString("id"));
		readPack.put("key", p.getString("key"));
		readPack.put("des", p.getString("des"));
		readPack.put("type_text", "1".equals(p.getString("type")) ? "拼手气红包" : "红包");
		info.put("readPack", readPack);
		return StandInServer.ok(info);
	}

	/** data 1: received now (a share of what is left); -1: received before; 0: none left. */
	private JSONObject receiveRedPacket(StandInServer.Request r) {
		if (r.user == null) {
			return needLogin();
		}
		JSONObject p = redPacket(String.valueOf(r.param("id")));
		if (p == null || !p.getBooleanValue("paid") || !p.getString("key").equals(r.param("key"))) {
			return StandInServer.fail("1", "红包不存在");
		}
		JSONArray received = p.getJSONArray("received");
		BigDecimal left = p.getBigDecimal("money");
		for (Object o : received) {
			if (((JSONObject) o).getIntValue("user_id") == r.user.getIntValue("user_id")) {
				return StandInServer.ok(-1);
			}
			left = left.subtract(((JSONObject) o).getBigDecimal("money"));
		}
		int leftNum = p.getIntValue("num") - received.size();
		if (leftNum <= 0) {
			return StandInServer.ok(0);
		}
		BigDecimal share = leftNum == 1 ? left : left.divide(new BigDecimal(leftNum), 2, BigDecimal.ROUND_DOWN);
		JSONObject got = new JSONObject(true);
		got.put("user_id", r.user.getIntValue("user_id"));
		got.put("money", share);
		received.add(got);
		String me = r.user.getString("user_id");
		data.getJSONObject("wallets").put(me, balanceOf(r.user.getIntValue("user_id")).add(share));
		return StandInServer.ok(1);
	}

	/**
	 * Stand-in for Qiniu's upload host (the site config's qi_niu_upload_url, 127.0.0.2:443 through stubs/hosts, with the
	 * build's key): a form upload with a token the site handed out stores the file under its key and answers with the
	 * picture's size (the returnBody the site's token asks for); GET /key serves the file.
	 */
	static final class UploadHost {
		private static HttpsServer server;
		private static volatile MediaSite site;
		private static final Map<String, byte[]> stored = new ConcurrentHashMap<>();

		static synchronized void serve(MediaSite current) {
			site = current;
			stored.clear();
			if (server != null) {
				return;
			}
			try {
				KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
				try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
					keyStore.load(in, StandInServer.KEY_PASSWORD.toCharArray());
				}
				KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				kmf.init(keyStore, StandInServer.KEY_PASSWORD.toCharArray());
				SSLContext ssl = SSLContext.getInstance("TLS");
				ssl.init(kmf.getKeyManagers(), null, null);
				HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.2", 443), 0);
				s.setHttpsConfigurator(new HttpsConfigurator(ssl));
				s.createContext("/", UploadHost::handle);
				s.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "standin-upload");
					t.setDaemon(true);
					return t;
				}));
				s.start();
				server = s;
			} catch (Exception e) {
				// the site's other endpoints go on without it; uploads then fail as they would with the host down
				System.err.println("stand-in upload host could not start: " + e);
			}
		}

		private static void handle(HttpExchange exchange) {
			try {
				byte[] body = exchange.getRequestBody().readAllBytes();
				if ("GET".equals(exchange.getRequestMethod())) {
					byte[] file = stored.get(exchange.getRequestURI().getPath().substring(1));
					send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
					return;
				}
				Map<String, byte[]> form = multipart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
				String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
				String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : "";
				byte[] file = form.get("file");
				JSONObject reply = new JSONObject(true);
				int status;
				synchronized (site.state) {
					Integer user = site.data.getJSONObject("upload_tokens").getInteger(token);
					if (user == null || file == null || key.isEmpty()) {
						status = 401;
						reply.put("error", "bad token");
					} else {
						JSONObject meta = new JSONObject(true);
						meta.put("user_id", user);
						meta.put("size", file.length);
						try {
							java.awt.image.BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
							meta.put("w", image == null ? 0 : image.getWidth());
							meta.put("h", image == null ? 0 : image.getHeight());
						} catch (Exception e) {
							meta.put("w", 0);
							meta.put("h", 0);
						}
						site.data.getJSONObject("files").put(key, meta);
						stored.put(key, file);
						status = 200;
						// Qiniu answers a token that names a returnBody by sending back exactly
						// that body with its variables filled in. This reply ignores the policy
						// and always sends key, hash and a data object with w, h and size.
						reply.put("key", key);
						// Qiniu's hash is the etag computed from the file's bytes; here it is
						// StandInServer.sha256 of the key, so different files stored under one key
						// get the same hash.
						reply.put("hash", StandInServer.sha256(key));
						JSONObject d = new JSONObject(true);
						d.put("w", meta.getIntValue("w"));
						d.put("h", meta.getIntValue("h"));
						d.put("size", file.length);
						reply.put("data", d);
					}
				}
				send(exchange, status, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8), "application/json");
			} catch (Exception e) {
				try {
					send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
				} catch (Exception ignored) {
				}
			} finally {
				exchange.close();
			}
		}

		private static void send(HttpExchange exchange, int status, byte[] out, String type) throws java.io.IOException {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.getResponseHeaders().set("X-Reqid", StandInServer.newToken());
			exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
			if (out.length > 0) {
				try (OutputStream os = exchange.getResponseBody()) {
					os.write(out);
				}
			}
		}

		/** A multipart form's fields; a file part is stored under a new key and stands as the address that serves it. */
		static Map<String, String> form(byte[] body, String contentType) {
			java.util.Set<String> files = new java.util.HashSet<>();
			Map<String, String> fields = new java.util.HashMap<>();
			for (Map.Entry<String, byte[]> part : multipart(body, contentType, files).entrySet()) {
				String value = new String(part.getValue(), StandardCharsets.UTF_8);
				if (files.contains(part.getKey())) {
					value = "form/" + StandInServer.newToken() + ".jpg";
					stored.put(value, part.getValue());
					value = site.data.getJSONObject("config").getString("qiniu_url") + value;
				}
				fields.put(part.getKey(), value);
			}
			return fields;
		}

		static Map<String, byte[]> multipart(byte[] body, String contentType) {
			return multipart(body, contentType, new java.util.HashSet<String>());
		}

		/** The parts of a multipart/form-data body by name; the names of the parts that carry a file go to files. */
		static Map<String, byte[]> multipart(byte[] body, String contentType, java.util.Set<String> files) {
			Map<String, byte[]> parts = new java.util.HashMap<>();
			int at = contentType == null ? -1 : contentType.indexOf("boundary=");
			if (at < 0) {
				return parts;
			}
			String b = contentType.substring(at + 9).replace("\"", "");
			byte[] boundary = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(body, boundary, 0);
			while (pos >= 0) {
				int headStart = pos + boundary.length + 2;
				int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
				int next = indexOf(body, boundary, headStart);
				if (headEnd < 0 || next < 0) {
					break;
				}
				String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
				int n = head.indexOf("name=\"");
				if (n >= 0) {
					String name = head.substring(n + 6, head.indexOf('"', n + 6));
					parts.put(name, java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
					if (head.contains("filename=")) {
						files.add(name);
					}
				}
				pos = next;
			}
			return parts;
		}

		private static int indexOf(byte[] data, byte[] what, int from) {
			outer:
			for (int i = from; i <= data.length - what.length; i++) {
				for (int j = 0; j < what.length; j++) {
					if (data[i + j] != what[j]) {
						continue outer;
					}
				}
				return i;
			}
			return -1;
		}
	}
}
