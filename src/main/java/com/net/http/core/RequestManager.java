/*
 * Runs each NetRequest on a shared pool of three threads and reports back through the main looper.
 * onStart is posted first, then the pool runs the blocking call and posts the delivery, so the
 * start message is queued ahead of the result.
 */
package com.net.http.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import android.os.Handler;
import android.os.Looper;

import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

/** Runs requests off the main thread and tells their callbacks on the main thread. */
public final class RequestManager {

	/**
	 * Static, so every RequestManager shares these three threads; a fourth request waits for a
	 * free one.
	 */
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	private final NetRequestFactory factory;

	private RequestManager(NetRequestFactory factory) {
		this.factory = factory;
	}

	/**
	 * Makes a new manager on each call; of, with and from are aliases of it.
	 */
	public static RequestManager getInstance(NetRequestFactory factory) {
		return new RequestManager(factory);
	}

	public static RequestManager of(NetRequestFactory factory) {
		return getInstance(factory);
	}

	public static RequestManager with(NetRequestFactory factory) {
		return getInstance(factory);
	}

	public static RequestManager from(NetRequestFactory factory) {
		return getInstance(factory);
	}

	/**
	 * Runs any task on the same pool, so it competes with requests for the three threads.
	 */
	public static Future submit(Callable task) {
		return EXECUTOR.submit(task);
	}

	public void send(NetRequest request, ResponseCallback callback) {
		execute(request, callback);
	}

	public void execute(final NetRequest request, final ResponseCallback callback) {
		// Built on the calling thread but bound to the main looper, so it works from any thread.
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(new StartRunnable(callback));
		EXECUTOR.execute(new RequestRunnable(this, request, callback, main));
	}

	/**
	 * Blocking call made from the pool thread.
	 */
	HttpResult run(NetRequest request) {
		return factory.execute(request);
	}
}
