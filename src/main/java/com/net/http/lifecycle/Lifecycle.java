/*
 * Combines suspend/resume, release/reset and start/stop into one lifecycle contract.
 */
package com.net.http.lifecycle;

public interface Lifecycle extends Suspendable, Releasable, Startable {

}
