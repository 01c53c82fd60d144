/*
 * Handles the result of deleting a post in BBSDetail: what 1 toasts, toggles the soft keyboard and
 * finishes the activity; what -1 only toasts; other codes are ignored.
 */
package com.jaltatro.groups.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.jaltatro.groups.support.ToastUtil;

final class DeletePostHandler extends Handler
{

    DeletePostHandler(BBSDetail activity)
    {
    	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
label0:
        {
            super.handleMessage(message);
            if(message.what == 1)
            {
                // toggleSoftInput flips the keyboard's current visibility rather than forcing a
                // state (show flags 0, hide flag HIDE_NOT_ALWAYS), and finish() then closes the
                // screen.
                ToastUtil.show(activity, "\u5220\u5E16\u6210\u529F\uFF01");
                ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                activity.finish();
                break label0;
            }
            if(message.what == -1)
            {
                ToastUtil.show(activity, "\u5220\u5E16\u5931\u8D25\uFF01");
            }
        }
    }

    final BBSDetail activity;
}
