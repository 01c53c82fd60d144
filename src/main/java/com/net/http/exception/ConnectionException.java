/*
 * Checked exception that carries only a message.
 */
package com.net.http.exception;

public class ConnectionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectionException(String message) {
		super(message);
	}
}
