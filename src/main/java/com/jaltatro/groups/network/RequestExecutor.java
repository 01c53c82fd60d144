/*
 * Runs requests off the caller's thread on one shared pool of three threads; further requests wait
 * in its queue until a thread is free.
 */
package com.jaltatro.groups.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestExecutor {

	private static final int THREAD_NUMBER = 3;
	private static ExecutorService threadPool = 
	Executors.newFixedThreadPool(THREAD_NUMBER);
	
	public static void doAsync(Runnable request) {
		threadPool.execute(request);
	}

}
