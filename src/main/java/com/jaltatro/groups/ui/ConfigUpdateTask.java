/*
 * Fetches the config on a background thread. On the UI thread it then starts UpdateTask with two
 * strings: the zip address and a new JSON object holding only the Exam_Level_1 array. A failed
 * request, a missing key or bad JSON gives null, and nothing further runs.
 */
package com.jaltatro.groups.ui;

import android.os.AsyncTask;

import com.jaltatro.groups.app.PrefsHelper;
import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.response.HttpResult;

import org.json.JSONObject;

/**
 * 读取服务器上的 config.json：{"subject":压缩包密码种子,"zip":压缩包地址,"Exam_Level_1":[试题列表]}，
 * 保存 subject，再由 UpdateTask 下载并解压内容包，成功后才保存试题列表。
 */
final class ConfigUpdateTask extends AsyncTask {

	private final MainActivity_GoWhere activity;
	private final NetRequestFactory requestFactory;
	private final String url;

	ConfigUpdateTask(MainActivity_GoWhere activity, NetRequestFactory requestFactory, String url) {
		this.activity = activity;
		this.requestFactory = requestFactory;
		this.url = url;
	}

	protected final Object doInBackground(Object params[]) {
		HttpResult result = requestFactory.execute(new NetRequest(url));
		if (result == null || !result.isSuccess()) {
			return null;
		}
		try {
			JSONObject config = new JSONObject(result.getString());
			JSONObject titles = new JSONObject();
			titles.put("Exam_Level_1", config.getJSONArray("Exam_Level_1"));
			// subject is saved before zip is read, so a config that has subject but lacks zip
			// still stores subject, even though no update starts.
			PrefsHelper.put(activity, "subject", config.getString("subject"));
			return new String[] { config.getString("zip"), titles.toString() };
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected final void onPostExecute(Object obj) {
		if (obj != null) {
			// UpdateTask receives the array in this order: [0] zip address, [1] titles JSON.
			new UpdateTask(activity).execute((String[]) obj);
		}
	}
}
