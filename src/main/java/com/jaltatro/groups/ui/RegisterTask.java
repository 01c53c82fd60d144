/*
 * Sends the registration request off the UI thread and acts on the reply. A retcode of "0" saves
 * the user id and password in preferences, opens PersonalInformationSet and closes registration.
 * Any other code, or a parse error, toasts a failure and flips the view switcher back to the form.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.support.ToastUtil;
import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.response.HttpResult;

import org.json.JSONObject;

final class RegisterTask extends AsyncTask<Object, Object, Object> {
	
	final RegisterAct act;
	
	private final String password;
	
	private final String userId;
	
	private final NetRequestFactory client;
	
	private final String requestUrl;
	
	RegisterTask(RegisterAct act, NetRequestFactory client, String requestUrl,
			String userId, String password) {
		super();
		this.act = act;
		this.client = client;
		this.requestUrl = requestUrl;
		this.userId = userId;
		this.password = password;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		// Only the prebuilt URL is sent; userId and password are kept here so they can be saved
		// after a success.
		return client.execute(new NetRequest(requestUrl));
	}

	@Override
	protected final void onPostExecute(Object param) {
		// The cast relies on doInBackground returning the HttpResult from client.execute.
		HttpResult result = (HttpResult) param;
		System.out.println("AsyncTask Execute : " + result.getBody());
		try {
			JSONObject jsonObject = new JSONObject(result.getBody());
			String retcode = jsonObject.getString("retcode");

			if (retcode.equalsIgnoreCase("0")) {
				System.out.println("注册成功");
				// 保存用户名和密码
				PrefsHelper.setUserId(act, userId);
				PrefsHelper.setPassword(act, password);
				// The credentials are stored before the profile screen opens, because
				// SaveProfileClickListener reads the user id and password back from PrefsHelper.
				Intent intent = new Intent(act, PersonalInformationSet.class);
				act.startActivity(intent);
				act.finish();
			} else {
				System.out.println("注册失败");
				ToastUtil.show(act, "注册失败");
				act.viewSwitcher.showPrevious();
			}
		} catch (Exception e) {
			ToastUtil.show(act, "注册失败");
			// Restores the form view that RegisterSubmitClickListener switched away from.
			act.viewSwitcher.showPrevious();
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
