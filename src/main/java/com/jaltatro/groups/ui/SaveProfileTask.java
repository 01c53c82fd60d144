/*
 * Sends the profile-save URL on a background thread and reports the result through the activity's
 * updateHandler. It sends empty message 1 when retcode is "0", and message 2 for any other code or
 * when the body cannot be parsed.
 */
package com.jaltatro.groups.ui;

import android.os.AsyncTask;

import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.response.HttpResult;

import org.json.JSONObject;

final class SaveProfileTask extends AsyncTask<Object, Object, Object> {

	final SaveProfileClickListener listener;
	private final NetRequestFactory client;
	private final String requestUrl;

	SaveProfileTask(SaveProfileClickListener listener, NetRequestFactory client,
			String requestUrl) {
		super();
		this.listener = listener;
		this.client = client;
		this.requestUrl = requestUrl;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		// The HttpResult returned here becomes the param of onPostExecute.
		return client.execute(new NetRequest(requestUrl));
	}

	@Override
	protected final void onPostExecute(Object param) {
		HttpResult result = (HttpResult) param;
		System.out.println("PersonalInformationSet AsyncTask Execute : "
				+ result.getBody());
		try {
			JSONObject jsonObject = new JSONObject(result.getBody());
			String retcode = jsonObject.getString("retcode");
			if (retcode.equalsIgnoreCase("0")) {
				System.out.println("个人资料保存成功");
				// Codes 1 and 2 are the only two this task sends to updateHandler.
				listener.act.updateHandler.sendEmptyMessage(1);
			} else {
				System.out.println("个人资料保存失败");
				listener.act.updateHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			// A parse failure maps to the same code 2 as a failure reported by the server.
			listener.act.updateHandler.sendEmptyMessage(2);
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
