/*
 * Describes one call to the app server, made up of a path, an HTTP method, ordered parameters and
 * a listener. doRequest performs it synchronously with the net library. doRequest always returns a
 * string and also stores it in response: the body on success, otherwise a status/data/message
 * string built here.
 */
package com.jaltatro.groups.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.net.http.NetRequestFactory;
import com.net.http.request.HttpMethod;
import com.net.http.request.NetRequest;

import com.net.http.response.HttpResult;

import java.util.LinkedHashMap;

public class HTTPRequest {

	public static final String SERVER_WEBSITE = "http://app.example:8080/appserver/user?cmd=1";

	private HttpMethod httpMethod = HttpMethod.Get;
	private ITaskListener listner;
	/**
	 * Insertion order is kept, so parameters go out in the order addParams was called; a repeated
	 * key keeps its first position but takes the last value.
	 */
	private LinkedHashMap params = new LinkedHashMap();
	private String method;
	private String response;

	private boolean canceled = false;
	
	public HTTPRequest() {

	}

	public HTTPRequest(String cmd) {
		this();
		this.method = cmd;
	}

	public HTTPRequest(String cmd, ITaskListener listner) {
		this();
		this.method = cmd;
		this.listner = listner;
	}

	public void SYNCLogin(Context ctx) {

		// Unlike getURL, this joins the base and login with a slash. On success the follow-up
		// doRequest string is stored in response, not returned.
		String loginUrl = String.format("%s/%s", SERVER_WEBSITE, "login");
		System.out.println("loginUrl: " + loginUrl);
		NetRequest rqst = new NetRequest(loginUrl);
		rqst.setMethod(HttpMethod.Get);

		HttpResult response = NetRequestFactory.getInstance(ctx).execute(rqst);

		if (response.isSuccess()) {
			System.out.println("response.isSuccess()");
			doRequest(ctx);
		}
	}

	public void addParams(String key, String value) {
		this.params.put(key, value);
	}

	public String doRequest(Context ctx) {

		try {
			// library-wide flag, switched off before each request
			NetRequestFactory.debug = false;
			String url = getURL();
			System.out.println(" ");
			System.out.println(url);
			System.out.println(" ");

			NetRequest rqst = new NetRequest(url);
			rqst.setCharset("UTF-8");
			rqst.setMethod(getHttpMethod());
			rqst.setParams(getParams());

			HttpResult httpResult = NetRequestFactory.getInstance(ctx).execute(rqst);

			if (httpResult.isSuccess()) {
				response = httpResult.getBody();
			} else {
				// A failed result becomes status 500 with the exception message JSON-quoted; if
				// reading that message throws, the catch below yields the status 400 string
				// instead.
				response = String
						.format("{'status':500,'data':'','message':%s}",
								JSON.toJSONString(httpResult.getException().getMessage()));
			}
		} catch (Exception e) {
			response = String.format(
					"{'status':400,'data':'','message':'%s'}", "网络不给力!");
		}

		System.out.println("HttpRequest: ");
		System.out.println(response);
		return response;
	}

	public HttpMethod getHttpMethod() {
		return httpMethod;
	}

	public ITaskListener getListner() {
		return listner;
	}

	public String getMethod() {
		return method;
	}

	public LinkedHashMap getParams() {
		return params;
	}

	public String getResponse() {
		return response;
	}

	public String getURL() {
		// Appends method straight after the base with no separator, so method must bring its own
		// leading slash, as "/getCommunityPhone" does.
		return String.format("%s%s", SERVER_WEBSITE, method);
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
		// The listener is dropped whatever flag is passed, so setCanceled(false) does not restore
		// it.
		listner = null;
	}

	public void setHttpMethod(HttpMethod httpMethod) {
		this.httpMethod = httpMethod;
	}

	public void setListner(ITaskListener listner) {
		this.listner = listner;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setParams(LinkedHashMap params) {
		this.params = params;
	}

	public void setResponse(String response) {
		this.response = response;
	}
}
