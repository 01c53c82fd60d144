/*
 * Runnable whose run method does nothing; it only keeps the handler it was given.
 */
package com.jaltatro.groups.ui;

final class EmptyRunnable implements Runnable {
	
	final PayResultHandler handler;

	EmptyRunnable(PayResultHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		
	}
}
