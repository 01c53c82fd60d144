package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in's scoring results: t?cmd=7 registers an uploaded answer as a result entry of the
 * user and set; t?cmd=2 lists the user's results of a level, oldest first (the app takes the last one of a set as its latest), as {"list":[...]} with
 * the keys of bean ViewResult.
 */
final class ResultApi {

	private ResultApi() {
	}

	static void register(final StubServer server) {
		server.route("t", "7", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject result = server.addResult(q.get("userid"), q.get("lev"), q.get("serierid"), q.get("title"), q.get("fname"));
				result.put("endtime", q.get("endtime"));
				result.put("result_1", ""); // not marked yet
				result.put("replytime", "");
				return StubServer.reply("0", null);
			}
		});
		server.route("t", "2", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject result : server.results) {
					if (result.getString("userid").equals(q.get("uid"))
							&& (q.get("lev") == null || q.get("lev").equals(result.getString("level")))) {
						list.add(result);
					}
				}
				JSONObject reply = new JSONObject();
				reply.put("retcode", "0");
				reply.put("list", list);
				return reply.toJSONString();
			}
		});
	}
}
