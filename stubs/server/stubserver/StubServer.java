package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's own server, which can't be had: /appserver on port 8080 and the files on
 * port 80, both on 127.0.0.1 (stubs/hosts maps the app's host names here). It keeps its data in
 * memory and answers each call from what the app sends, in the JSON form the app reads.
 */
public final class StubServer implements HttpHandler {

	/** One call of /appserver: the query (and form body), the reply text. */
	public interface Route {
		String handle(Map<String, String> query) throws Exception;
	}

	/** Each area's calls, one class each: static register(StubServer) adds its routes. */
	private static final String[] APIS = { "UserApi", "CoinApi", "ResultApi", "AccountApi", "ContentApi", "SubmitApi",
			"TeacherApi", "ShopApi", "CommunityApi", "WidgetApi" };

	private static StubServer running;

	/** Users by id, each as the app reads it (userid, passwd, lastMoney, ...). */
	public final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
	/** Scoring results (keys of bean ViewResult), oldest first. */
	public final List<JSONObject> results = new CopyOnWriteArrayList<JSONObject>();
	/** Each coin charge (m?cmd=5) that went through, as its query. */
	public final List<Map<String, String>> charges = new CopyOnWriteArrayList<Map<String, String>>();
	/** Each text the SMS service (/service/sms/{phone}/{text}) was sent, as phone and text, oldest first. */
	public final List<JSONObject> sms = new CopyOnWriteArrayList<JSONObject>();
	/** Files served on port 80, by path. */
	public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	/** Each area's own data resets, run by start() after the shared data is fresh. */
	public final List<Runnable> resets = new CopyOnWriteArrayList<Runnable>();

	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final HttpServer api;
	private final HttpServer web;

	private StubServer(int apiPort, int webPort) throws IOException {
		for (String api : APIS) {
			try {
				Class.forName("stubserver." + api).getDeclaredMethod("register", StubServer.class).invoke(null, this);
			} catch (ClassNotFoundException e) {
				// an area not in this build
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
		api = HttpServer.create(new InetSocketAddress("127.0.0.1", apiPort), 0);
		api.createContext("/", this);
		api.start();
		web = HttpServer.create(new InetSocketAddress("127.0.0.1", webPort), 0);
		web.createContext("/", this);
		web.start();
	}

	/** Starts the server once on ports 8080 and 80, or hands back the running one with fresh data. */
	public static synchronized StubServer start() throws IOException {
		if (running == null) {
			running = new StubServer(8080, 80);
		}
		running.users.clear();
		running.files.clear();
		running.results.clear();
		running.charges.clear();
		running.sms.clear();
		running.seed();
		for (Runnable reset : running.resets) {
			reset.run();
		}
		return running;
	}

	private void seed() {
		addUser("demo01", "demo01", 0);
	}

	public JSONObject addResult(String userId, String level, String setId, String title, String fileName) {
		JSONObject result = new JSONObject(new LinkedHashMap<String, Object>());
		result.put("result_id", String.valueOf(results.size() + 1));
		result.put("userid", userId);
		result.put("level", level);
		result.put("serier_id", setId);
		result.put("title", title);
		result.put("fileName", fileName);
		result.put("ifRead", "0");
		result.put("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		results.add(result);
		return result;
	}

	public JSONObject addUser(String id, String password, int coins) {
		JSONObject user = new JSONObject(new LinkedHashMap<String, Object>());
		user.put("userid", id);
		user.put("passwd", password);
		user.put("lastMoney", String.valueOf(coins));
		user.put("level", "1");
		users.put(id, user);
		return user;
	}

	/** The user an id and password name, or null. */
	public JSONObject login(String id, String password) {
		JSONObject user = id == null ? null : users.get(id);
		return user != null && user.getString("passwd").equals(password) ? user : null;
	}

	public void route(String name, String cmd, Route route) {
		routes.put(name + "?" + cmd, route);
	}

	public static String reply(String retcode, Object obj) {
		JSONObject json = new JSONObject(new LinkedHashMap<String, Object>());
		json.put("retcode", retcode);
		json.put("obj", obj == null ? "null" : obj);
		return json.toJSONString();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = HttpURLConnection.HTTP_OK;
		byte[] body;
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/appserver/")) {
				Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
				byte[] form = readAll(exchange.getRequestBody());
				String type = exchange.getRequestHeaders().getFirst("Content-Type");
				query.putAll(type != null && type.startsWith("multipart/form-data") ? parts(type, form) : parse(new String(form, "UTF-8")));
				Route route = routes.get(path.substring("/appserver/".length()) + "?" + query.get("cmd"));
				body = route == null ? null : route.handle(query).getBytes("UTF-8");
			} else if (path.startsWith("/service/")) {
				// the other services: route ("service", first path segment), the rest of the path (decoded) as "path"
				String rest = path.substring("/service/".length());
				int slash = rest.indexOf('/');
				Map<String, String> query = new HashMap<String, String>();
				query.put("path", slash < 0 ? "" : rest.substring(slash + 1));
				Route route = routes.get("service?" + (slash < 0 ? rest : rest.substring(0, slash)));
				body = route == null ? null : route.handle(query).getBytes("UTF-8");
			} else {
				body = files.get(path);
			}
			if (body == null) {
				status = HttpURLConnection.HTTP_NOT_FOUND;
				body = "not found".getBytes("UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = HttpURLConnection.HTTP_INTERNAL_ERROR;
			body = String.valueOf(e).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static Map<String, String> parse(String raw) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (raw == null || raw.length() == 0) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	/** A multipart/form-data body as part name -> its text; a file part also gives name.filename -> its file name. */
	static Map<String, String> parts(String type, byte[] body) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).trim();
		for (String part : new String(body, "ISO-8859-1").split(java.util.regex.Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			java.util.regex.Matcher name = java.util.regex.Pattern.compile(" name=\"([^\"]*)\"").matcher(part);
			if (headerEnd < 0 || !name.find() || name.start() > headerEnd) {
				continue;
			}
			String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
			map.put(name.group(1), new String(content.getBytes("ISO-8859-1"), "UTF-8"));
			java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
			if (file.find() && file.start() < headerEnd) {
				map.put(name.group(1) + ".filename", new String(file.group(1).getBytes("ISO-8859-1"), "UTF-8"));
			}
		}
		return map;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
