/*
 * Holds one upgrade record and parses it from a server response. parse reads the whole stream into
 * a string with ApiClient.convertStreamToString, expects a JSON object whose "upgradeInfo" value
 * is re-parsed as a JSON array, and builds an Update from element 0. Any parsing exception yields
 * null, and the stream is closed in the finally block.
 */
package com.jaltatro.groups.model;

import com.jaltatro.groups.api.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class Update implements Serializable {
	public Update() {
	}

	private String id_;
	private String os;
	private String version;
	private String update_path;

	public Update(String id_, String os, String version, String update_path) {
		super();
		this.id_ = id_;
		this.os = os;
		this.version = version;
		this.update_path = update_path;
	}

	public static Update parse(InputStream inputStream)
			throws IOException {
		Update update = null;
		String str = ApiClient.convertStreamToString(inputStream);

		try {
			JSONObject object = new JSONObject(str);
			String upgradeInfo = object.getString("upgradeInfo");

			JSONArray upgradeInfoArray = new JSONArray(upgradeInfo);

			// The loop runs exactly once and reads only element 0. For an empty array, opt returns
			// null and the next getString throws, so parse returns null.
			for (int i = 0; i <= 0; i++) {
				JSONObject obj = (JSONObject) upgradeInfoArray.opt(i);

				String id = obj.getString("id");
				String os = obj.getString("os");
				String version = obj.getString("version");

				String update_path = obj.getString("update_path");

				update = new Update(id, os, version, update_path);
			}
			if (update != null) {
				System.out.println("update: " + update);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// close() can itself throw IOException, which parse passes on to its caller.
			inputStream.close();
		}
		return update;
	}

	public String getId_() {
		return id_;
	}

	public String getOs() {
		return os;
	}

	public String getUpdate_path() {
		return update_path;
	}

	public String getVersion() {
		return version;
	}

	public void setId_(String id_) {
		this.id_ = id_;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setUpdate_path(String update_path) {
		this.update_path = update_path;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "Update [id_=" + id_ + ", os=" + os + ", version=" + version
				+ ", update_path=" + update_path + "]";
	}

}
