/*
 * Turns the reply to a MobileBindingAct request into handler messages. A "retcode" of "0" posts 1
 * to codeSentHandler, which toasts that the code was sent. Any other retcode, a transport failure
 * or a body that fails to parse posts -1 to resultHandler, which toasts that binding failed.
 */
package com.jaltatro.groups.ui;

import org.json.JSONObject;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

final class BindSubmitCallback extends ResponseCallback {
	
	 BindSubmitCallback(MobileBindingAct bindingActivity)
	    {
	        this.bindingActivity = bindingActivity;
	    }

	    @Override
	    protected final void onFailure()
	    {
	        bindingActivity.resultHandler.sendEmptyMessage(-1);
	    }

	    @Override
	    protected final void onSuccess(HttpResult res)
	    {
	        String rawJson;
	        System.out.println((new StringBuilder("res.getString(): ")).append(res.getBody()).toString());
	        try
	        {
	            rawJson = res.getBody();
	            System.out.println((new StringBuilder("rawJson: ")).append(rawJson).toString());
	            // A missing retcode makes getString throw, and the catch reports it as the same -1
	            // as a non-zero code.
	            if (new JSONObject(rawJson).getString("retcode").equalsIgnoreCase("0"))
	                bindingActivity.codeSentHandler.sendEmptyMessage(1);
	            else
	                bindingActivity.resultHandler.sendEmptyMessage(-1);
	        }
	        catch(Exception e)
	        {
	        bindingActivity.resultHandler.sendEmptyMessage(-1);
	            e.printStackTrace();
	        }
	    }

	final MobileBindingAct bindingActivity;
}
