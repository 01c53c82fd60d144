/*
 * Handles the reply to the read-mark request that an advice title click sends; the two hooks it
 * overrides, start and success, take no action.
 */
package com.jaltatro.groups.adapter;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

final class AdviceReadCallback extends ResponseCallback{

	final TeacherAdviceTitleAdapter owner;
	
	AdviceReadCallback(TeacherAdviceTitleAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	protected final void onStart() {
	}
	
	@Override
	protected final void onSuccess(HttpResult result) {
	}
	
}
