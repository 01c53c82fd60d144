package stubserver;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in's coin recharge, m?cmd=6&uid=&lev=&mcount= (posted by Home_Buy_GoldCoin.submitRecharge after a
 * paid AliPay order): adds mcount coins to user uid's balance. The app only posts it for a reply it reads as
 * paid, and the AliPay stand-in answers unpaid unless a test says otherwise.
 */
final class ShopApi {

	private ShopApi() {
	}

	static void register(final StubServer server) {
		server.route("m", "6", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject user = server.users.get(String.valueOf(q.get("uid")));
				int count = CoinApi.parse(q.get("mcount"));
				if (user == null || count <= 0) {
					return StubServer.reply("1", null);
				}
				synchronized (server) {
					user.put("lastMoney", String.valueOf(CoinApi.parse(user.getString("lastMoney")) + count));
				}
				return StubServer.reply("0", null);
			}
		});
	}
}
