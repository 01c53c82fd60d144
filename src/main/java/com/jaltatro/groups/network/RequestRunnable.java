/*
 * Base for a background HTTP request: run() calls onStart, fetches the URI by GET or POST through
 * HttpConnecter, then calls onSuccess or onFailure and finally onEnd, all on whichever thread runs
 * it.
 */
package com.jaltatro.groups.network;

import java.util.ArrayList;

public abstract class RequestRunnable implements Runnable  {
	
	public final String TAG = "Request";
	public static final String GET = "get";
	public static final String POST = "post";
	private String uri;
	private String method = GET;
	private ArrayList formparams = new ArrayList();
	private ArrayList attachments = new ArrayList();
	
	public RequestRunnable(String uri) {
		this(uri, GET, null);
	}
	
	public RequestRunnable(String uri, String method, ArrayList formparams) {
		this.uri = uri;
		this.method = method;
		this.formparams = formparams;
	}
	public RequestRunnable(String uri, String method, ArrayList formparams, ArrayList attachments) {
		this.uri = uri;
		this.method = method;
		this.formparams = formparams;
		this.attachments = attachments;
	}
	
	@Override
	public void run() {
		onStart();
		String data = null;
		try {
			if (method.equals(GET)) {
				
				data = HttpConnecter.get(uri);
				
			} else if (method.equals(POST)) {
					data = HttpConnecter.post(uri, formparams, attachments);
			}
		} catch (Exception e) {
			LogDebugger.error(TAG, e.toString());
		}
		// Only a body that starts with '{' and ends with '}' counts as success. A null body goes
		// to onFailure; that happens when an exception is thrown or when the method is neither
		// "get" nor "post", and the comparison is case-sensitive.
		if (data != null && data.startsWith("{") && data.endsWith("}")) {
			onSuccess(data);
		} else {
			onFailure(data);
		}
		this.onEnd();
	}
	
	protected abstract void onStart(); 
	
	protected abstract void onSuccess(String data);
	
	protected abstract void onFailure(String err);
	
	protected abstract void onEnd();
}
