/*
 * Main-thread job that calls the callback's start before its request runs.
 */
package com.net.http.core;

import com.net.http.response.callback.ResponseCallback;

final class StartRunnable implements Runnable {

	private final ResponseCallback callback;

	StartRunnable(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.start();
	}
}
