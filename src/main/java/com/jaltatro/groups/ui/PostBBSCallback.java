/*
 * Turns the server reply to a new-post request into a handler message. A retcode of "0" becomes
 * what 1 and any other code becomes what -1; PostBBSHandler then shows the matching toast.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

import org.json.JSONObject;

final class PostBBSCallback extends ResponseCallback {
	final PostBBSAct act;

	PostBBSCallback(PostBBSAct act) {
		super();
		this.act = act;
	}

	@Override
	protected final void onStart() {
	}

	@Override
	protected final void onSuccess(HttpResult httpResult) {
		Message message = new Message();
		try {
			String rawJson = httpResult.getBody();
			System.out.println("rawJson: " + rawJson);
			JSONObject jsonObject = new JSONObject(rawJson);
			String retcode = jsonObject.getString("retcode");
			if (retcode.equalsIgnoreCase("0")) {
				message.what = 1;
			} else {
				message.what = -1;
			}
		} catch (Exception e) {
			// Unparsable JSON, a missing retcode and a null body all end here as a failure. As a
			// result, each success callback still sends exactly one message to the activity.
			message.what = -1;
			e.printStackTrace();
		}
		act.resultHandler.sendMessage(message);
	}
}
