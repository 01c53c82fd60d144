/*
 * Handles the confirm button of MobileConfirmAct. It requires non-empty phone and code fields and
 * compares the code, ignoring case, with the activity's sentCode. On a match it calls
 * MobileConfirmAct.confirmUser with the user id from AppSession. The phone number is only checked
 * for presence and is not passed on, so confirmation uses the session's user id.
 */
package com.jaltatro.groups.ui;

import android.view.View;
import android.widget.EditText;

import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;

final class ConfirmClickListener implements View.OnClickListener {
	
	 ConfirmClickListener(MobileConfirmAct confirmActivity, EditText phoneField, EditText codeField)
	    {
	        this.confirmActivity = confirmActivity;
	        this.phoneField = phoneField;
	        this.codeField = codeField;
	    }
	 
	    public final void onClick(View view)
	    {
	        String phoneStr = phoneField.getText().toString();
	        if(StringUtils.isEmpty(phoneStr))
	        {
	            ToastUtil.showToast(view.getContext(), "请输入手机号！");
	        } else
	        {
	            String codeStr = codeField.getText().toString();
	            if(StringUtils.isEmpty(codeStr))
	            {
	                ToastUtil.showToast(view.getContext(), "请输入验证码！");
	            } else
	            {
	                // A null sentCode makes equalsIgnoreCase return false, so the mismatch toast
	                // is shown.
	                if(codeStr.equalsIgnoreCase(confirmActivity.sentCode))
	                    MobileConfirmAct.confirmUser(confirmActivity, AppSession.getInstance(confirmActivity).getUserid());
	                else
	                    ToastUtil.showToast(confirmActivity, "验证码不正确");
	            }
	        }
	    }

	final MobileConfirmAct confirmActivity;
	    private final EditText phoneField;
	    private final EditText codeField;
}
