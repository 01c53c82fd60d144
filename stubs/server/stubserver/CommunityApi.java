package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in's community calls: the forum (bbs?cmd=1 post, 2 topic, 3 a board's topics, 4 delete;
 * comment?cmd=1 reply, 3 a topic's replies), the news (p?cmd=1 a section's list, 2 one item) and the
 * community phone book (network/HTTPRequest's user?cmd=1/getCommunityPhone). Topics and replies are kept
 * per board in memory; they start, like the news, the phone book and the news pictures (plain
 * placeholders under /app/image/ on port 80), from stubs/server/data/community.json.
 */
final class CommunityApi {

	/** Read relative to the project root, the tests' working directory. */
	static final String DATA = "stubs/server/data/community.json";

	/** Topics by board (typeid), newest first. */
	private static final Map<String, List<JSONObject>> boards = new ConcurrentHashMap<String, List<JSONObject>>();
	/** Replies by topic (bbs_id), oldest first. */
	private static final Map<String, List<JSONObject>> replies = new ConcurrentHashMap<String, List<JSONObject>>();
	private static JSONObject data = new JSONObject();
	private static int lastId;

	private CommunityApi() {
	}

	static void register(final StubServer server) {
		server.resets.add(new Runnable() {
			public void run() {
				reset(server);
			}
		});
		server.route("bbs", "1", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				List<JSONObject> board = boards.get(String.valueOf(q.get("typeid")));
				if (board == null || isEmpty(q.get("title")) || isEmpty(q.get("author"))) {
					return StubServer.reply("1", null);
				}
				synchronized (CommunityApi.class) {
					board.add(0, topic(q.get("typeid"), q.get("title"), q.get("content"), q.get("author"), now()));
				}
				return StubServer.reply("0", null);
			}
		});
		server.route("bbs", "2", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject topic = find(q.get("bbsid"));
				return topic == null ? StubServer.reply("1", null) : topic.toJSONString();
			}
		});
		server.route("bbs", "3", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				List<JSONObject> board = boards.get(String.valueOf(q.get("typeid")));
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject topic : page(board == null ? new ArrayList<JSONObject>() : board, q)) {
					JSONObject row = (JSONObject) topic.clone();
					row.put("comments", replies.get(topic.getString("bbs_id")).size());
					rows.add(row);
				}
				return list(rows);
			}
		});
		server.route("bbs", "4", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				synchronized (CommunityApi.class) {
					JSONObject topic = find(q.get("bbsid"));
					if (topic == null) {
						return StubServer.reply("1", null);
					}
					boards.get(topic.getString("typeid")).remove(topic);
					replies.remove(topic.getString("bbs_id"));
				}
				return StubServer.reply("0", null);
			}
		});
		server.route("comment", "1", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				List<JSONObject> list = q.get("bbs_id") == null ? null : replies.get(q.get("bbs_id"));
				if (list == null || isEmpty(q.get("content")) || isEmpty(q.get("author"))) {
					return StubServer.reply("1", null);
				}
				list.add(reply(q.get("author"), q.get("content"), now()));
				return StubServer.reply("0", null);
			}
		});
		server.route("comment", "3", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				List<JSONObject> list = q.get("bbsid") == null ? null : replies.get(q.get("bbsid"));
				return list(page(list == null ? new ArrayList<JSONObject>() : list, q));
			}
		});
		server.route("p", "1", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject news : items("news")) {
					if (news.getString("ptype").equals(q.get("ptype"))) {
						JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
						row.put("pid", news.getString("pid"));
						row.put("title", news.getString("title"));
						row.put("content", news.getString("summary"));
						row.put("icon", news.getString("icon"));
						rows.add(row);
					}
				}
				return list(page(rows, q));
			}
		});
		server.route("p", "2", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				for (JSONObject news : items("news")) {
					if (news.getString("pid").equals(q.get("pid"))) {
						JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
						for (String key : new String[] { "pid", "title", "keyword", "addtime", "content", "pic" }) {
							row.put(key, news.getString(key));
						}
						return row.toJSONString();
					}
				}
				return StubServer.reply("1", null);
			}
		});
		server.route("user", "1/getCommunityPhone", new StubServer.Route() {
			public String handle(Map<String, String> q) {
				JSONObject json = new JSONObject(new LinkedHashMap<String, Object>());
				json.put("status", 200);
				json.put("data", new JSONArray(new ArrayList<Object>(items("phones"))));
				json.put("message", "");
				return json.toJSONString();
			}
		});
	}

	/** Fresh data from the data file: boards with their seeded topics and replies, the images. */
	static synchronized void reset(StubServer server) {
		try {
			data = JSONObject.parseObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("stand-in data not found: " + DATA, e);
		}
		boards.clear();
		replies.clear();
		lastId = 0;
		JSONObject seeded = data.getJSONObject("boards");
		for (String typeid : seeded.keySet()) {
			boards.put(typeid, new CopyOnWriteArrayList<JSONObject>());
			JSONArray topics = seeded.getJSONArray(typeid);
			for (int i = 0; i < topics.size(); i++) {
				JSONObject seed = topics.getJSONObject(i);
				JSONObject topic = topic(typeid, seed.getString("title"), seed.getString("content"),
						seed.getString("author"), seed.getString("addtime"));
				boards.get(typeid).add(topic);
				JSONArray seedReplies = seed.getJSONArray("replies");
				for (int j = 0; seedReplies != null && j < seedReplies.size(); j++) {
					JSONObject r = seedReplies.getJSONObject(j);
					replies.get(topic.getString("bbs_id")).add(reply(r.getString("author"), r.getString("content"),
							r.getString("addtime")));
				}
			}
		}
		JSONObject images = data.getJSONObject("images");
		for (String name : images.keySet()) {
			server.files.put("/app/image/" + name, png(Integer.parseInt(images.getString(name), 16)));
		}
	}

	private static JSONObject topic(String typeid, String title, String content, String author, String addtime) {
		JSONObject topic = new JSONObject(new LinkedHashMap<String, Object>());
		topic.put("bbs_id", String.valueOf(++lastId));
		topic.put("typeid", typeid);
		topic.put("title", title);
		topic.put("content", content);
		topic.put("author", author);
		topic.put("addtime", addtime);
		replies.put(topic.getString("bbs_id"), new CopyOnWriteArrayList<JSONObject>());
		return topic;
	}

	private static JSONObject reply(String author, String content, String addtime) {
		JSONObject reply = new JSONObject(new LinkedHashMap<String, Object>());
		reply.put("author", author);
		reply.put("content", content);
		reply.put("addtime", addtime);
		return reply;
	}

	private static JSONObject find(String bbsId) {
		for (List<JSONObject> board : boards.values()) {
			for (JSONObject topic : board) {
				if (topic.getString("bbs_id").equals(bbsId)) {
					return topic;
				}
			}
		}
		return null;
	}

	private static List<JSONObject> items(String key) {
		JSONArray array = data.getJSONArray(key);
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = 0; array != null && i < array.size(); i++) {
			items.add(array.getJSONObject(i));
		}
		return items;
	}

	/** Page pn (from 1) of ps rows; without them, all rows. */
	private static List<JSONObject> page(List<JSONObject> rows, Map<String, String> q) {
		int ps = CoinApi.parse(q.get("ps"));
		int pn = CoinApi.parse(q.get("pn"));
		if (ps <= 0 || pn <= 0) {
			return new ArrayList<JSONObject>(rows);
		}
		List<JSONObject> all = new ArrayList<JSONObject>(rows);
		int from = Math.min((pn - 1) * ps, all.size());
		return all.subList(from, Math.min(from + ps, all.size()));
	}

	private static String list(List<JSONObject> rows) {
		JSONObject json = new JSONObject(new LinkedHashMap<String, Object>());
		json.put("retcode", "0");
		json.put("list", new JSONArray(new ArrayList<Object>(rows)));
		return json.toJSONString();
	}

	private static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A small PNG of one colour (0xRRGGBB). */
	static byte[] png(int rgb) {
		try {
			int size = 16;
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			DeflaterOutputStream deflater = new DeflaterOutputStream(raw);
			for (int y = 0; y < size; y++) {
				deflater.write(0);
				for (int x = 0; x < size; x++) {
					deflater.write(rgb >> 16 & 0xFF);
					deflater.write(rgb >> 8 & 0xFF);
					deflater.write(rgb & 0xFF);
				}
			}
			deflater.close();
			ByteArrayOutputStream header = new ByteArrayOutputStream();
			DataOutputStream h = new DataOutputStream(header);
			h.writeInt(size);
			h.writeInt(size);
			h.write(new byte[] { 8, 2, 0, 0, 0 });
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
			chunk(out, "IHDR", header.toByteArray());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		d.writeInt(body.length);
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		d.write(name);
		d.write(body);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(body);
		d.writeInt((int) crc.getValue());
	}
}
