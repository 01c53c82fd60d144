package com.jaltatro.groups.ui;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

final class ConfirmSubmitCallback extends ResponseCallback {
	
	 ConfirmSubmitCallback(MobileConfirmAct confirmActivity)
	    {
	        this.confirmActivity = confirmActivity;
	    }

	    @Override
	    protected final void onFailure()
	    {
	        confirmActivity.confirmHandler.sendEmptyMessage(1);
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
	            confirmActivity.confirmHandler.sendEmptyMessage(1);
	        }
	        catch(Exception e)
	        {
	        	confirmActivity.confirmHandler.sendEmptyMessage(1);
	            e.printStackTrace();
	        }
	    }

	final MobileConfirmAct confirmActivity;
}
