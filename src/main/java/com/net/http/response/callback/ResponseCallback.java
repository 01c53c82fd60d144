package com.net.http.response.callback;

import com.net.http.response.HttpResult;

/** Told on the main thread how a request went: onStart, then onSuccess or onFailure. */
public abstract class ResponseCallback {

	protected void onStart() {
	}

	protected void onFailure() {
	}

	protected void onSuccess(HttpResult result) {
	}

	public final void deliver(HttpResult result) {
		if (result.isSuccess()) {
			onSuccess(result);
		} else {
			onFailure();
		}
	}

	public final void start() {
		onStart();
	}
}
