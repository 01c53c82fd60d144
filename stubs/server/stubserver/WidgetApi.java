package stubserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in's feedback box for the app's HTTP helpers (network.HttpConnecter / RequestRunnable),
 * feedback?cmd=1: a form or multipart post (fields, files as file0...) with a non-empty "content" is
 * kept and answered with its number; an empty one is refused.
 */
public final class WidgetApi {

	/** Each feedback kept, as its fields, oldest first. */
	public static final List<Map<String, String>> feedback = new CopyOnWriteArrayList<Map<String, String>>();

	private WidgetApi() {
	}

	static void register(final StubServer server) {
		server.resets.add(new Runnable() {
			public void run() {
				feedback.clear();
			}
		});
		server.route("feedback", "1", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				String content = q.get("content");
				if (content == null || content.trim().length() == 0) {
					return StubServer.reply("1", null);
				}
				feedback.add(q);
				JSONObject obj = new JSONObject();
				obj.put("id", String.valueOf(feedback.size()));
				return StubServer.reply("0", obj);
			}
		});
	}
}
