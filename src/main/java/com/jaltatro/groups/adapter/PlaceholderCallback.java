package com.jaltatro.groups.adapter;

import com.net.client.http.HttpResult;
import com.net.client.http.callback.ResponseCallback;

final class PlaceholderCallback extends ResponseCallback{

	final CallbackOwner owner;
	
	PlaceholderCallback(CallbackOwner owner) {
		this.owner = owner;
	}
	
	@Override
	protected final void onStart() {
	}
	
	@Override
	protected final void onResult(HttpResult result) {
	}
	
}
