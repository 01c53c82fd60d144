/*
 * Pool-thread job: it makes the blocking request through its manager and then posts the result
 * back to the Handler it was given.
 */
package com.net.http.core;

import android.os.Handler;

import com.net.http.request.NetRequest;
import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

final class RequestRunnable implements Runnable {

	private final RequestManager manager;
	private final NetRequest request;
	private final ResponseCallback callback;
	private final Handler main;

	RequestRunnable(RequestManager manager, NetRequest request, ResponseCallback callback, Handler main) {
		this.manager = manager;
		this.request = request;
		this.callback = callback;
		this.main = main;
	}

	@Override
	public void run() {
		final HttpResult result = manager.run(request);
		// The result is delivered whatever happened; failures are carried inside it rather than
		// thrown.
		main.post(new DeliverRunnable(callback, result));
	}
}
