/*
 * Main-thread step that hands a finished HttpResult to its callback, which picks onSuccess or
 * onFailure.
 */
package com.net.http.core;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

final class DeliverRunnable implements Runnable {

	private final ResponseCallback callback;
	private final HttpResult result;

	DeliverRunnable(ResponseCallback callback, HttpResult result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		callback.deliver(result);
	}
}
