package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

/**
 * The stand-in's exam content, files on port 80. For each level of the sets that ship with the app
 * (src/main/assets/json/title.json):
 * /upload/config/3EL{lev}/config.json = {"subject":..., "zip":url of the content zip, "Exam_Level_1":[that level's sets]}
 * and the content zip itself, made with zip4j and encrypted with the app's rule
 * (password = upper-case MD5 hex of subject without "-", characters 8..24). The zip holds
 * subject/{fileName}.xml (src/main/resources) and subject/{fileName}/{media} (src/main/assets/{fileName}/).
 */
final class ContentApi {

	static final String HOST = "http://app.service.example";

	/** The zips already built, by level (the sets do not change while the tests run). */
	private static final Map<String, byte[]> ZIPS = new TreeMap<String, byte[]>();

	private ContentApi() {
	}

	static void register(final StubServer server) {
		server.resets.add(new Runnable() {
			public void run() {
				try {
					publish(server);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	static String configPath(String lev) {
		return "/upload/config/3EL" + lev + "/config.json";
	}

	static String zipPath(String lev) {
		return "/upload/config/3EL" + lev + "/content.zip";
	}

	static String subject(String lev) {
		return "3E-L" + lev + "-2024-06";
	}

	/** The app's zip password for a subject. */
	static String password(String subject) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(subject.replaceAll("-", "").getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.substring(8, 24);
	}

	private static void publish(StubServer server) throws Exception {
		String text = new String(Files.readAllBytes(new File("src/main/assets/json/title.json").toPath()), "UTF-8");
		JSONArray sets = JSONObject.parseObject(text).getJSONArray("Exam_Level_1");
		Map<String, JSONArray> byLevel = new TreeMap<String, JSONArray>();
		for (int i = 0; i < sets.size(); i++) {
			JSONObject set = sets.getJSONObject(i);
			String lev = set.getString("lev");
			if (!byLevel.containsKey(lev)) {
				byLevel.put(lev, new JSONArray());
			}
			byLevel.get(lev).add(set);
		}
		for (Map.Entry<String, JSONArray> level : byLevel.entrySet()) {
			String lev = level.getKey();
			JSONObject config = new JSONObject(new LinkedHashMap<String, Object>());
			config.put("subject", subject(lev));
			config.put("zip", HOST + zipPath(lev));
			config.put("Exam_Level_1", level.getValue());
			server.files.put(configPath(lev), config.toJSONString().getBytes("UTF-8"));
			server.files.put(zipPath(lev), zip(lev, level.getValue()));
		}
	}

	private static synchronized byte[] zip(String lev, JSONArray sets) throws Exception {
		byte[] bytes = ZIPS.get(lev);
		if (bytes != null) {
			return bytes;
		}
		File work = Files.createTempDirectory("content" + lev).toFile();
		File subjectDir = new File(work, "subject");
		subjectDir.mkdirs();
		for (int i = 0; i < sets.size(); i++) {
			String fileName = sets.getJSONObject(i).getString("fileName");
			File xml = new File("src/main/resources/" + fileName + ".xml");
			if (xml.exists()) {
				Files.copy(xml.toPath(), new File(subjectDir, fileName + ".xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
			} else {
				Files.write(new File(subjectDir, fileName + ".xml").toPath(),
						"<?xml version=\"1.0\" encoding=\"gb2312\"?>\n<EXAM></EXAM>\n".getBytes("UTF-8"));
			}
			copyDir(new File("src/main/assets/" + fileName), new File(subjectDir, fileName));
		}
		ZipParameters parameters = new ZipParameters();
		parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
		parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
		parameters.setEncryptFiles(true);
		parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
		parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
		parameters.setPassword(password(subject(lev)));
		File zipFile = new File(work, "content.zip");
		ZipFile archive = new ZipFile(zipFile);
		archive.setFileNameCharset("GBK");
		archive.addFolder(subjectDir, parameters);
		bytes = Files.readAllBytes(zipFile.toPath());
		ZIPS.put(lev, bytes);
		return bytes;
	}

	private static void copyDir(File from, File to) throws IOException {
		File[] files = from.listFiles();
		if (files == null) {
			return;
		}
		to.mkdirs();
		for (File f : files) {
			if (f.isDirectory()) {
				copyDir(f, new File(to, f.getName()));
			} else {
				Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
