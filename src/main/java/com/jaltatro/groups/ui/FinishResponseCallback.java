/*
 * Turns the server's reply to a submission into a code for the activity's ftpStatusHandler: 0 when
 * retcode is "0", otherwise -2, and -2 as well when the request fails.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

import org.json.JSONObject;

final class FinishResponseCallback extends ResponseCallback
{

    FinishResponseCallback(Submite_Ans_Act activity)
    {
    	this.activity = activity;
    }

    @Override
    protected final void onFailure()
    {
    	activity.ftpStatusHandler.sendEmptyMessage(-2);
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
            // Example: {"retcode":"0"} gives 0 and {"retcode":"5"} gives -2; a body that is not
            // JSON or that lacks retcode throws and lands in the catch, also giving -2.
            if(jsonobject.getString("retcode").equalsIgnoreCase("0"))
            {
                message.what = 0;
            } 
            else
            {
                message.what = -2;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            message.what = -2;
        }
        activity.ftpStatusHandler.sendMessage(message);
    }

    final Submite_Ans_Act activity;
}
