/*
 * Converts the server's reply to an answer upload in Submite_Ans_Act into 0 or -1 for its
 * uploadHandler; a failed request also sends -1.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

import org.json.JSONObject;

final class UploadResponseCallback extends ResponseCallback
{

    UploadResponseCallback(Submite_Ans_Act activity)
    {
    	this.activity = activity;
    }

    @Override
    protected final void onFailure()
    {
    	activity.uploadHandler.sendEmptyMessage(-1);
    }

    @Override
    protected final void onSuccess(HttpResult httpresult)
    {
        System.out.println((new StringBuilder("res.getString(): ")).append(httpresult.getString()).toString());
        Message message = new Message();
        try
        {
            String s = httpresult.getString();
            System.out.println((new StringBuilder("rawJson: ")).append(s).toString());
            JSONObject jsonobject = new JSONObject(s);
            // Example: {"retcode":"0"} posts 0 and {"retcode":"3"} posts -1; a missing retcode or
            // invalid JSON throws, and the catch posts -1. The comparison ignores case.
            if(jsonobject.getString("retcode").equalsIgnoreCase("0"))
            {
                message.what = 0;
            } 
            else
            {
                message.what = -1;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            message.what = -1;
        }
        // Exactly one message is sent per reply, after the try, whichever path set what.
        activity.uploadHandler.sendMessage(message);
    }

    final Submite_Ans_Act activity;
}
