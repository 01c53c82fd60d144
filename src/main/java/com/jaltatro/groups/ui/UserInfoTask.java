/*
 * Fetches the user's info in the background, then on the UI thread writes it over the stored row
 * for the current user id and shows the remaining coin balance. Nothing is updated or shown when
 * no stored row matches that id. Any parse or database error is printed and ignored.
 */
package com.jaltatro.groups.ui;

import android.os.AsyncTask;
import android.widget.TextView;

import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.UserInfo;
import com.jaltatro.groups.support.StringUtils;
import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.response.HttpResult;

import java.util.List;

import org.json.JSONObject;
import org.kymjs.aframe.database.KJDB;

final class UserInfoTask extends AsyncTask {
	
	final Home_Buy_GoldCoin coin;
	
	private final NetRequestFactory request;
	private final String url;

	UserInfoTask(Home_Buy_GoldCoin coin, NetRequestFactory request, String url) {
		this.coin = coin;
		this.request = request;
		this.url = url;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// Runs off the UI thread, and whatever execute returns is cast to HttpResult in
		// onPostExecute.
		return request.execute(new NetRequest(url));
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onPostExecute(Object result) {
		HttpResult res = (HttpResult) result;
		try {
			// hidePassword masks only the logged copy; the JSON parsed below is the full response
			// text.
			System.out.println("AsyncTask Execute : " + StringUtils.hidePassword(res.getString()));
			JSONObject json = new JSONObject(res.getString());
			String obj = json.getString("obj");
			String code = json.getString("retcode");
			UserInfo userInfo = com.alibaba.fastjson.JSONObject.parseObject(
					obj, UserInfo.class);
			// retcode from the outer object is copied onto the parsed user info. If obj parses to
			// null, this call throws and the catch ends the update.
			userInfo.setRetcode(code);
			System.out.println("userInfo: " + userInfo.getUserid());

			if (userInfo != null) {
				KJDB kjdb = KJDB.create(coin);
				List users = kjdb.findAllByWhere(UserInfo.class, "userid='"
						+ AppSession.escapeSql(PrefsHelper.getUserId(coin)) + "'");
				// Only an existing row is updated. With no match, the method returns before
				// updating anything or setting the balance label.
				if (users == null || users.size() <= 0)
					return;

				// The balance label is set only after this update; an exception here skips it.
				kjdb.update(userInfo, "userid='"
						+ AppSession.escapeSql(PrefsHelper.getUserId(coin)) + "'");
				System.out.println("用户资料userInfos更新成功！");

				((TextView) coin.findViewById(ViewIds.tv_last_money)).setText("剩余金币:"
						+ userInfo.getLastMoney());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
