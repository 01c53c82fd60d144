/*
 * Declares release, which may throw ConnectionException, and reset for releasable resources.
 */
package com.net.http.lifecycle;

import com.net.http.exception.ConnectionException;

public interface Releasable {
	public void release() throws ConnectionException;
	
	public void reset();
}
