package com.net.http.request;

import java.util.LinkedHashMap;

/**
 * Describes one call. It defaults to GET with UTF-8, and the params stay null until set, which
 * means no query or body.
 */
public class NetRequest {

	private final String url;
	private HttpMethod method = HttpMethod.Get;
	private String charset = "UTF-8";
	/**
	 * The key order is kept when encoding.
	 */
	private LinkedHashMap params;

	public NetRequest(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public HttpMethod getMethod() {
		return method;
	}

	public void setMethod(HttpMethod method) {
		this.method = method;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public LinkedHashMap getParams() {
		return params;
	}

	public void setParams(LinkedHashMap params) {
		this.params = params;
	}
}
