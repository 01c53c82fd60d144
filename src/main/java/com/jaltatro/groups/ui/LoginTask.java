/*
 * Logs in with one request on a background thread, then reads obj and retcode from the JSON reply
 * on the UI thread. Whenever obj is not the text "null", it is parsed as a UserInfo, given the
 * retcode, and saved or updated locally, whatever the retcode. Retcode "0" stores the credentials
 * and opens the main screen. Any other code, or any exception such as a null result or a missing
 * key, shows a login-failure toast.
 */
package com.jaltatro.groups.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.bean.UserInfo;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.support.StringUtils;
import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.response.HttpResult;

import java.util.List;

import org.json.JSONObject;
import org.kymjs.aframe.database.KJDB;

 final class LoginTask extends AsyncTask<Object, Object, Object> {
	
	final Activity act;
	
	private final String password;
	
	private final String userId;
	
	private final boolean autoLogin;
	
	private final NetRequestFactory client;
	
	private final String requestUrl;
	
	LoginTask(Activity act, NetRequestFactory client, String requestUrl, String userId,
			String password) {
		super();
		this.act = act;
		this.client = client;
		this.requestUrl = requestUrl;
		this.userId = userId;
		// autoLogin is always true here, so every successful login saves the id and password to
		// preferences.
		this.autoLogin = true;
		this.password = password;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		return client.execute(new NetRequest(requestUrl));
	}
	

	@Override
	protected final void onPostExecute(Object param) {
		HttpResult result = (HttpResult) param;
		try {
			System.out.println("AsyncTask Execute : " + StringUtils.hidePassword(result.getBody()));
			JSONObject jsonObject = new JSONObject(result.getBody());
			String obj = jsonObject.getString("obj");
			String retcode = jsonObject.getString("retcode");
			if (!obj.equalsIgnoreCase("null")) {
				UserInfo userInfo = com.alibaba.fastjson.JSONObject
						.parseObject(obj, UserInfo.class);
				System.out.println("userInfo: " + userInfo.getUserid());
				userInfo.setRetcode(retcode);

				KJDB kjdb = KJDB.create(act);
				// 转义单引号
				List<UserInfo> users = kjdb.findAllByWhere(UserInfo.class,
						"userid='" + String.valueOf(userId).replace("'", "''") + "'");
				// The existing row count decides between update and insert, so one userid keeps a
				// single row. Quotes are doubled the same way in both where clauses: O'Neil
				// becomes 'O''Neil'.
				if (users != null && users.size() > 0) {
					kjdb.update(userInfo, "userid='"
							+ String.valueOf(userId).replace("'", "''") + "'");
					System.out.println("用户资料UserInfo更新成功！");
				} else {
					kjdb.save(userInfo);
					System.out.println("保存UserInfo成功!");
				}
			}
			if (retcode.equalsIgnoreCase("0")) {
				if (autoLogin) {
					PrefsHelper.setUserId(act, userId);
					PrefsHelper.setPassword(act, password);
				}
				try {
					// The cast expects the caller to be a PersonalInformationSet. If its flag is
					// "yes", the main screen opens and this activity stays. If the cast or the
					// flag read throws, the catch opens the main screen and finishes this activity
					// instead.
					if (((PersonalInformationSet) act).showBottomFlag.equalsIgnoreCase("yes")) {
						Intent intent = new Intent(act, MainActivity_GoWhere.class);
						Bundle bundle = new Bundle();
						intent.putExtras(bundle);
						act.startActivity(intent);
					}
				} catch (Exception e) {
					Intent intent = new Intent(act, MainActivity_GoWhere.class);
					act.startActivity(intent);
					act.finish();
					e.printStackTrace();
				}
			} else {
				ToastUtil.show(act, "登录失败！");
			}
		} catch (Exception e) {
			ToastUtil.show(act, "登录失败！");
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
