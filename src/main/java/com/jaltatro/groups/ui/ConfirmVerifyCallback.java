/*
 * Turns the reply to the confirm request into a result for the activity's resultHandler. A
 * "retcode" of "0" posts 1, which leads on to the main screen. Any other code, a transport failure
 * or a parse error posts -1, which shows the failure toast.
 */
package com.jaltatro.groups.ui;

import org.json.JSONObject;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

final class ConfirmVerifyCallback extends ResponseCallback {
	
	ConfirmVerifyCallback(MobileConfirmAct confirmActivity) {
		this.confirmActivity = confirmActivity;
	}

	@Override
	protected final void onFailure() {
		confirmActivity.resultHandler.sendEmptyMessage(-1);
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
				confirmActivity.resultHandler.sendEmptyMessage(1);
			} else if (code.equalsIgnoreCase("1")) {
				// The "1" branch and the final else post the same -1, so no retcode other than "0"
				// is told apart.
				confirmActivity.resultHandler.sendEmptyMessage(-1);
			} else {
				confirmActivity.resultHandler.sendEmptyMessage(-1);
			}
		} catch (Exception e) {
			confirmActivity.resultHandler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}

	final MobileConfirmAct confirmActivity;
}
