/*
 * Result of one request as filled by NetRequestFactory.execute. ResponseCallback.deliver uses
 * isSuccess to choose its branch.
 */
package com.net.http.response;

import java.net.HttpURLConnection;

/** What a request gave: the body, the failure (if any) and the HTTP status. */
public class HttpResult {

	private String body;
	private Exception exception;
	private int status;

	public String getBody() {
		return body;
	}

	public String getString() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isSuccess() {
		// Example: 204 with no exception succeeds; 302, 404, or status 0 after a connection
		// failure do not.
		return exception == null && status >= HttpURLConnection.HTTP_OK && status < HttpURLConnection.HTTP_MULT_CHOICE;
	}
}
