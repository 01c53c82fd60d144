package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in's account calls: user?cmd=11 registers, cmd=3 stores the profile, cmd=4 binds a phone,
 * cmd=8 confirms the user for a device; and the SMS service /service/sms/{phone}/{text}, which keeps
 * each text in server.sms (as a phone would receive it) and refuses a phone that is not a number.
 */
final class AccountApi {

	private AccountApi() {
	}

	static void register(final StubServer server) {
		// user?cmd=11&userid=&passwd=&lev=&clt= : a new user with 0 coins; a taken id is refused
		server.route("user", "11", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				String id = q.get("userid");
				String password = q.get("passwd");
				if (id == null || id.length() == 0 || password == null || password.length() == 0) {
					return StubServer.reply("1", null);
				}
				synchronized (server) {
					if (server.users.containsKey(id)) {
						return StubServer.reply("1", null);
					}
					JSONObject user = server.addUser(id, password, 0);
					user.put("reg_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
					user.put("clt1", q.get("clt"));
				}
				return StubServer.reply("0", null);
			}
		});
		// user?cmd=3&nickname=&enname=&sex=&birthday=&testtime=&comefrom=&userid=&passwd= : the profile
		server.route("user", "3", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject user = server.login(q.get("userid"), q.get("passwd"));
				if (user == null) {
					return StubServer.reply("1", null);
				}
				user.put("nickname", q.get("nickname"));
				user.put("enname", q.get("enname"));
				user.put("sex", q.get("sex"));
				user.put("birthday", q.get("birthday"));
				user.put("testTime", q.get("testtime"));
				user.put("comefrom", q.get("comefrom"));
				return StubServer.reply("0", null);
			}
		});
		// user?userid=&phone=&cmd=4&lev= : binds the phone to the user
		server.route("user", "4", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject user = server.users.get(String.valueOf(q.get("userid")));
				String phone = q.get("phone");
				if (user == null || phone == null || phone.length() == 0) {
					return StubServer.reply("1", null);
				}
				user.put("phone", phone);
				return StubServer.reply("0", null);
			}
		});
		// user?cmd=8&userid=&clt=&lev= : the user is confirmed on this device
		server.route("user", "8", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject user = server.users.get(String.valueOf(q.get("userid")));
				String device = q.get("clt");
				if (user == null || device == null || device.length() == 0) {
					return StubServer.reply("1", null);
				}
				user.put("clt2", device);
				return StubServer.reply("0", null);
			}
		});
		// /service/sms/{phone}/{text} : "sends" the text, keeping it in server.sms; a phone that is not digits
		// (with an optional leading +) is refused
		server.route("service", "sms", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				String path = q.get("path");
				int slash = path.indexOf('/');
				if (slash <= 0 || !path.substring(0, slash).matches("\\+?[0-9]+")) {
					return "{\"retcode\":\"1\"}";
				}
				JSONObject message = new JSONObject(new LinkedHashMap<String, Object>());
				message.put("phone", path.substring(0, slash));
				message.put("text", path.substring(slash + 1));
				server.sms.add(message);
				return "{\"retcode\":\"0\"}";
			}
		});
	}
}
