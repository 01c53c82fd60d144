/*
 * Decides, for the Apache HttpClient retry hook, whether a failed execution is tried again.
 */
package com.net.http.ext;

import java.io.IOException;

import org.apache.http.HttpRequest;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.protocol.HttpContext;

/** Retries a failed request up to retryCount times when its subclass calls it retryable. */
public abstract class RequestRetryHandler implements HttpRequestRetryHandler {

	private final int retryCount;
	private final boolean requestSentRetryEnabled;

	public RequestRetryHandler(int retryCount, boolean requestSentRetryEnabled) {
		this.retryCount = retryCount;
		this.requestSentRetryEnabled = requestSentRetryEnabled;
	}

	protected abstract boolean isRetryable(HttpRequest httpRequest);

	@Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		// Example: with retryCount 3, execution 4 is refused before any other check.
		if (executionCount > retryCount) {
			return false;
		}
		HttpClientContext clientContext = HttpClientContext.adapt(context);
		if (isRetryable(clientContext.getRequest())) {
			return true;
		}
		// A request that was never sent is always retried. A sent one is retried only when
		// requestSentRetryEnabled is set.
		return !clientContext.isRequestSent() || requestSentRetryEnabled;
	}
}
