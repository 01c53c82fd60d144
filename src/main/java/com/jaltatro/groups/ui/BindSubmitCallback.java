package com.jaltatro.groups.ui;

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
	        bindingActivity.bindHandler.sendEmptyMessage(1);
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
	            bindingActivity.bindHandler.sendEmptyMessage(1);
	        }
	        catch(Exception e)
	        {
	        bindingActivity.bindHandler.sendEmptyMessage(1);
	            e.printStackTrace();
	        }
	    }

	final MobileBindingAct bindingActivity;
}
