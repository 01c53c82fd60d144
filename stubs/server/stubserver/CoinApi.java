package stubserver;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/** The stand-in's coin charge, m?cmd=5: deducts mcount coins from user uid's balance, refusing when it is short. */
final class CoinApi {

	private CoinApi() {
	}

	static void register(final StubServer server) {
		server.route("m", "5", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject user = server.users.get(String.valueOf(q.get("uid")));
				int cost = parse(q.get("mcount"));
				synchronized (server) {
					int balance = user == null ? 0 : parse(user.getString("lastMoney"));
					if (user == null || cost < 0 || balance < cost) {
						return StubServer.reply("1", null);
					}
					user.put("lastMoney", String.valueOf(balance - cost));
					server.charges.add(q);
				}
				return StubServer.reply("0", null);
			}
		});
	}

	static int parse(String number) {
		try {
			return Integer.parseInt(number.trim());
		} catch (Exception e) {
			return -1;
		}
	}
}
