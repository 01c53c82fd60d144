/*
 * Declares start and stop methods for components with a running lifecycle.
 */
package com.net.http.lifecycle;

public interface Startable {

	void start();

	void stop();
}
