/*
 * Turns the coin-deduction response into a message for the score screen's handler. It sends 1002
 * when retcode is "0". It sends 1003 for any other code, a request failure, or a body that does
 * not parse.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

import org.json.JSONObject;

final class DeductCoinCallback extends ResponseCallback {

	final Home_CheckScore score;

	DeductCoinCallback(Home_CheckScore score) {
		super();
		this.score = score;
	}
	
	@Override
	protected final void onFailure() {
		Message localMessage = new Message();
		localMessage.what = 1003;
		score.scoreHandler.sendMessage(localMessage);
	}

	@Override
	protected final void onSuccess(HttpResult res) {
		String code;
		System.out.println("res.getString(): " + res.getString());
		Message localMessage = new Message();
		try {
			String newJson = res.getString();
			System.out.println("rawJson: " + newJson);
			JSONObject rawJson = new JSONObject(newJson);
			// A missing retcode key throws and ends in 1003. Because the match ignores case, only
			// the text "0" counts as success.
			code = rawJson.getString("retcode");
			if (code.equalsIgnoreCase("0"))
				localMessage.what = 1002;
			else
				localMessage.what = 1003;
			score.scoreHandler.sendMessage(localMessage);
		} catch (Exception localException) {
			localException.printStackTrace();
			localMessage.what = 1003;
			score.scoreHandler.sendMessage(localMessage);
		}
	}
}
