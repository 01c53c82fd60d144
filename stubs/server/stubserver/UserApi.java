package stubserver;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/** The stand-in's user calls: user?cmd=1 answers the user an id and password name. */
final class UserApi {

	private UserApi() {
	}

	static void register(final StubServer server) {
		server.route("user", "1", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject user = server.login(q.get("userid"), q.get("passwd"));
				return StubServer.reply(user == null ? "1" : "0", user);
			}
		});
	}
}
