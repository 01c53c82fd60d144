package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in's online teacher: t?cmd=3 marks a result read; t?cmd=4 lists a user's advice of a level and
 * type as {"list":[...]} (keys of bean ViewTeacherAdviceBean, sendtime as {"time":ms}), newest first, ps a
 * page, page pn; t?cmd=5 marks an advice read; t?cmd=6 stores a reply to an advice (type "2", root_id = the
 * advice) and t?cmd=9 lists an advice's replies, oldest first, as a bare array; s?cmd=1 looks a score up by
 * ticket number (cszh) and name: {"msg":"查询成功","data":{cszh,name,chj}}, else msg "查询失败".
 * Advice and scores start from stubs/server/data/teacher.json; replies are kept in memory.
 */
final class TeacherApi {

	/** Read relative to the project root, the tests' working directory. */
	static final String DATA = "stubs/server/data/teacher.json";

	/** Advice and replies, oldest first. */
	private static final List<JSONObject> advice = new CopyOnWriteArrayList<JSONObject>();
	private static final List<JSONObject> scores = new CopyOnWriteArrayList<JSONObject>();

	private TeacherApi() {
	}

	static void register(final StubServer server) {
		server.resets.add(new Runnable() {
			public void run() {
				reset();
			}
		});
		server.route("t", "3", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject result = find(server.results, "result_id", q.get("rid"));
				if (result == null) {
					return StubServer.reply("1", null);
				}
				result.put("ifRead", "1");
				return StubServer.reply("0", null);
			}
		});
		server.route("t", "4", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject item : advice) {
					if (item.getString("userid").equals(q.get("userid"))
							&& (q.get("lev") == null || q.get("lev").equals(item.getString("level")))
							&& (q.get("type") == null || q.get("type").equals(item.getString("type")))) {
						list.add(0, item);
					}
				}
				int size = CoinApi.parse(q.get("ps"));
				int page = CoinApi.parse(q.get("pn"));
				if (size > 0 && page > 0) {
					int from = Math.min(list.size(), (page - 1) * size);
					list = list.subList(from, Math.min(list.size(), from + size));
				}
				JSONObject reply = new JSONObject(new LinkedHashMap<String, Object>());
				reply.put("retcode", "0");
				reply.put("list", list);
				return reply.toJSONString();
			}
		});
		server.route("t", "5", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject item = find(advice, "advice_id", q.get("aid"));
				if (item == null) {
					return StubServer.reply("1", null);
				}
				item.put("ifRead", "1");
				return StubServer.reply("0", null);
			}
		});
		server.route("t", "6", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject root = find(advice, "advice_id", q.get("adviceid"));
				String content = q.get("content");
				if (root == null || content == null || content.trim().length() == 0) {
					return StubServer.reply("1", null);
				}
				JSONObject reply = new JSONObject(new LinkedHashMap<String, Object>());
				synchronized (advice) {
					reply.put("advice_id", String.valueOf(advice.size() + 1));
					reply.put("root_id", root.getString("advice_id"));
					reply.put("userid", q.get("userid"));
					reply.put("level", q.get("lev"));
					reply.put("type", "2");
					reply.put("title", q.get("title"));
					reply.put("content", content);
					reply.put("ifRead", "0");
					JSONObject time = new JSONObject();
					time.put("time", System.currentTimeMillis());
					reply.put("sendtime", time);
					advice.add(reply);
				}
				return StubServer.reply("0", null);
			}
		});
		server.route("t", "9", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONArray list = new JSONArray();
				for (JSONObject item : advice) {
					if (String.valueOf(q.get("rid")).equals(item.getString("root_id"))) {
						list.add(item);
					}
				}
				return list.toJSONString();
			}
		});
		server.route("s", "1", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject reply = new JSONObject(new LinkedHashMap<String, Object>());
				for (JSONObject score : scores) {
					if (score.getString("cszh").equals(q.get("cszh")) && score.getString("name").equals(q.get("name"))) {
						reply.put("msg", "查询成功");
						reply.put("data", score);
						return reply.toJSONString();
					}
				}
				reply.put("msg", "查询失败");
				reply.put("data", null);
				return JSON.toJSONString(reply, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
			}
		});
	}

	static JSONObject find(List<JSONObject> list, String key, String value) {
		for (JSONObject item : list) {
			if (item.getString(key) != null && item.getString(key).equals(value)) {
				return item;
			}
		}
		return null;
	}

	/** Fresh advice and scores from the data file; replies and read marks are dropped. */
	static void reset() {
		try {
			JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
			advice.clear();
			scores.clear();
			for (Object item : data.getJSONArray("advice")) {
				advice.add((JSONObject) item);
			}
			for (Object item : data.getJSONArray("scores")) {
				scores.add((JSONObject) item);
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException("cannot read " + DATA, e);
		}
	}
}
