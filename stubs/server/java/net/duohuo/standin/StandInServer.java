/*
 * Stand-in for the community site's server (the Magapp back end behind https://*.example/mag/...),
 * which is not reachable here. It listens on 127.0.0.1:443 with TLS (TlsFront, which hands the requests
 * to an in-process com.sun.net.httpserver server on a free local port); the hosts file stubs/hosts
 * (-Djdk.net.hosts.file) points every site host name at it, and the build's self-signed key
 * (-Dstandin.keystore, password changeit, alias server) is trusted through -Djavax.net.ssl.trustStore.
 * It keeps its state in memory, seeded from stubs/server/seed.json (or -Dstandin.seed), and serves only
 * the endpoints the app's start calls, in the reply shape net.duohuo.core.net.Result reads.
 */
package net.duohuo.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

	static final String KEY_PASSWORD = "changeit";
	static final String KEY_ALIAS = "server";
	static final String DEFAULT_SEED = "stubs/server/seed.json";

	interface Handler {
		JSONObject handle(Request request);
	}

	/** One request: its path, its query and form parameters, and the user whose token came in the User-Agent. */
	static final class Request {
		final String path;
		final Map<String, String> params;
		final JSONObject user;

		Request(String path, Map<String, String> params, JSONObject user) {
			this.path = path;
			this.params = params;
			this.user = user;
		}

		String param(String key) {
			return params.get(key);
		}

		int intParam(String key, int def) {
			try {
				return Integer.parseInt(params.get(key).trim());
			} catch (Exception e) {
				return def;
			}
		}
	}

	private static HttpServer server;
	private static TlsFront front;
	private static ExecutorService executor;
	private static SiteState state;
	private static final Map<String, Handler> routes = new HashMap<>();

	private StandInServer() {
	}

	/** Starts the server once; later calls do nothing while it runs. */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			if (state == null) {
				state = new SiteState(readSeed());
			}
			if (routes.isEmpty()) {
				state.register(routes);
			}
			SSLContext ssl = sslContext();
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			s.createContext("/", StandInServer::serve);
			executor = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "standin-server");
				t.setDaemon(true);
				return t;
			});
			s.setExecutor(executor);
			s.start();
			server = s;
			front = new TlsFront(ssl, 443, new InetSocketAddress("127.0.0.1", s.getAddress().getPort()), executor);
		} catch (Exception e) {
			stop();
			throw new IllegalStateException("stand-in server could not start: " + e, e);
		}
	}

	public static synchronized void stop() {
		if (front != null) {
			front.close();
			front = null;
		}
		if (server != null) {
			server.stop(0);
			server = null;
		}
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	/** Drops every change and reloads the state from the seed file. */
	public static synchronized void reset() {
		SiteState fresh = new SiteState(readSeed());
		routes.clear();
		fresh.register(routes);
		state = fresh;
	}

	/** The live state (config, pages, ads, users, forums, circles, threads, shows, infos, tokens), for checks. */
	public static synchronized JSONObject state() {
		if (state == null) {
			state = new SiteState(readSeed());
		}
		return state.data;
	}

	/** The seed file, with the keys of each area's seed-*.json beside it added. */
	static JSONObject readSeed() {
		File file = new File(System.getProperty("standin.seed", DEFAULT_SEED));
		try {
			JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			File[] areas = file.getAbsoluteFile().getParentFile().listFiles((dir, name) -> name.startsWith("seed-") && name.endsWith(".json"));
			if (areas != null) {
				java.util.Arrays.sort(areas);
				for (File area : areas) {
					seed.putAll(JSON.parseObject(new String(Files.readAllBytes(area.toPath()), StandardCharsets.UTF_8)));
				}
			}
			return seed;
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server seed not readable: " + file.getAbsolutePath(), e);
		}
	}

	private static SSLContext sslContext() throws Exception {
		String path = System.getProperty("standin.keystore");
		if (path == null || path.isEmpty()) {
			throw new IllegalStateException("system property standin.keystore is not set");
		}
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		try (InputStream in = new FileInputStream(path)) {
			keyStore.load(in, KEY_PASSWORD.toCharArray());
		}
		if (!keyStore.containsAlias(KEY_ALIAS)) {
			throw new IllegalStateException("keystore " + path + " has no alias " + KEY_ALIAS);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, KEY_PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	private static void serve(HttpExchange exchange) {
		try {
			String path = normalize(exchange.getRequestURI().getRawPath());
			Map<String, String> params = new LinkedHashMap<>();
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			byte[] body = exchange.getRequestBody().readAllBytes();
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (body.length > 0 && (contentType == null || contentType.startsWith("application/x-www-form-urlencoded"))) {
				parseForm(new String(body, StandardCharsets.UTF_8), params);
			} else if (body.length > 0 && contentType.startsWith("multipart/form-data")) {
				// a form with files (Net.upload): each file goes to the upload host, and its part's value is its address there
				params.putAll(MediaSite.UploadHost.form(body, contentType));
			}
			Handler handler;
			SiteState current;
			synchronized (StandInServer.class) {
				handler = routes.get(path.toLowerCase());
				current = state;
			}
			int status = 200;
			JSONObject reply;
			if (handler == null) {
				status = 404;
				reply = fail("404", "no such endpoint: /" + path);
			} else {
				synchronized (current) {
					JSONObject user = current.userByToken(tokenOf(exchange.getRequestHeaders().getFirst("User-Agent")));
					reply = handler.handle(new Request(path, params, user));
				}
			}
			byte[] out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(status, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		} catch (Exception e) {
			try {
				byte[] out = JSON.toJSONString(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(500, out.length);
				exchange.getResponseBody().write(out);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	/** "/mag//index/v1/index/config" -> "mag/index/v1/index/config". */
	static String normalize(String rawPath) {
		String p = rawPath == null ? "" : rawPath.replaceAll("/{2,}", "/");
		while (p.startsWith("/")) {
			p = p.substring(1);
		}
		while (p.endsWith("/")) {
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}

	static void parseForm(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			into.put(key, value);
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** The token is the last field of "MAGAPPX|version|Android x|app_code|device|token" (see API.getUserAgent). */
	static String tokenOf(String userAgent) {
		if (userAgent == null) {
			return null;
		}
		int at = userAgent.lastIndexOf("MAGAPPX|");
		if (at < 0) {
			return null;
		}
		String[] parts = userAgent.substring(at).split("\\|", -1);
		if (parts.length < 6) {
			return null;
		}
		String token = parts[parts.length - 1].trim();
		return token.isEmpty() ? null : token;
	}

	static JSONObject reply(boolean success, String code, String msg) {
		JSONObject jo = new JSONObject(true);
		jo.put("success", success);
		jo.put("code", code);
		jo.put("msg", msg);
		return jo;
	}

	static JSONObject ok(Object data) {
		JSONObject jo = reply(true, "0", "");
		jo.put("data", data == null ? new JSONObject() : data);
		return jo;
	}

	static JSONObject okList(JSONArray list) {
		JSONObject jo = reply(true, "0", "");
		jo.put("list", list);
		return jo;
	}

	static JSONObject fail(String code, String msg) {
		return reply(false, code, msg);
	}

	static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	static String sha256(String s) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
