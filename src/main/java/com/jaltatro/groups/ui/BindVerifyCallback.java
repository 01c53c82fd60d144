/*
 * Handles the reply to the bind request. On a "retcode" of "0" it loads the current user's
 * UserInfo row from the local KJDB database. If that row has no phone yet, it sets props2 to "1"
 * and writes the row back, then posts 1 to resultHandler so the activity toasts success and
 * closes. Every other retcode, a transport failure or a parse error posts -1, which toasts
 * failure.
 */
package com.jaltatro.groups.ui;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;
import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.bean.UserInfo;

import java.util.List;

import org.json.JSONObject;
import org.kymjs.aframe.database.KJDB;

final class BindVerifyCallback extends ResponseCallback {
	
	BindVerifyCallback(MobileBindingAct bindingActivity) {
		this.bindingActivity = bindingActivity;
	}

	@Override
	protected final void onFailure() {
		bindingActivity.resultHandler.sendEmptyMessage(-1);
	}

	@Override
	protected final void onSuccess(HttpResult res) {
		String rawJson;
		System.out.println((new StringBuilder("res.getString(): ")).append(
				res.getBody()).toString());
		try {
			rawJson = res.getBody();
			System.out.println((new StringBuilder("rawJson: ")).append(rawJson)
					.toString());
			JSONObject all = new JSONObject(rawJson);
			String code;
			code = all.getString("retcode");
			if (code.equalsIgnoreCase("0")) {
				KJDB kjdb = KJDB.create(bindingActivity);
				// The user id goes through AppSession.escapeSql before being spliced into the
				// quoted where clause. The same clause is rebuilt for the update, so only that
				// user's row changes.
				String where = "userid='"
						+ AppSession.escapeSql(PrefsHelper.getUserId(bindingActivity)) + "'";
				List<UserInfo> user = kjdb.findAllByWhere(UserInfo.class, where);
				// When no local row exists the database step is skipped, but success is still
				// posted below.
				if (user != null && user.size() > 0) {
					UserInfo info = user.get(0);
					// props2 is set only while the stored phone is null or empty, so a user who
					// already has a phone on record is left unchanged.
					if (info.getPhone() == null || info.getPhone().length() == 0) {
						info.setProps2("1");
						kjdb.update(info, "userid='"
								+ AppSession.escapeSql(PrefsHelper.getUserId(bindingActivity)) + "'");
						System.out.println("用户资料setProps2(1)更新成功！");
					} else {
						System.out.println("不能获取道具！");
					}
				}
				bindingActivity.resultHandler.sendEmptyMessage(1);
			} else if (code.equalsIgnoreCase("1")) {
				bindingActivity.resultHandler.sendEmptyMessage(-1);
			} else {
				bindingActivity.resultHandler.sendEmptyMessage(-1);
			}
		} catch (Exception e) {
			bindingActivity.resultHandler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}

	final MobileBindingAct bindingActivity;
}
