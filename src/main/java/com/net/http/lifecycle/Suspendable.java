/*
 * Declares suspend and resume methods for components that can pause work.
 */
package com.net.http.lifecycle;

public interface Suspendable {
	void suspend();

	void resume();
}
