/*
 * Keeps pending HTTP requests in a stack so they can be canceled as a group. cancelAll walks from
 * the top down, removing each request and marking it canceled, then empties the stack. destroy
 * cancels everything and then drops the stack.
 */
package com.jaltatro.groups.support;

import com.jaltatro.groups.network.HTTPRequest;

import java.util.Stack;

import javax.security.auth.Destroyable;

public final class RequestQueue implements Destroyable  {
	
	private RequestQueue(){
	}
	
	
	public static RequestQueue create(){
		return new RequestQueue();
	}
	
	
	private Stack requests;
	
	
	public void cancelAll(){
		if (requests != null && !requests.isEmpty()) {
			
			// Walking backwards keeps the lower indices valid while entries are removed.
			for (int i = requests.size()-1; i >= 0; i--) {
				HTTPRequest request = (HTTPRequest) requests.get(i);				
				if (request != null && requests != null) {
					requests.remove(request);
					request.setCanceled(true);
				}
			}
			requests.clear();	
		}
	}


	@Override
	public void destroy() {
		cancelAll();
		
		if (requests != null) {
			requests.clear();
			requests = null;
		}

	}


	@Override
	public boolean isDestroyed() {		
		return false;
	}
}
