/*
 * Handles the bind button. It checks that the phone and code fields are filled and compares the
 * typed code, ignoring case, with the code the activity last sent. Only on a match does it ask
 * MobileBindingAct to bind the phone to the stored user id; every other outcome just shows a
 * toast.
 */
package com.jaltatro.groups.ui;

import android.view.View;
import android.widget.EditText;

import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;

final class BindClickListener implements View.OnClickListener {
	
	BindClickListener(MobileBindingAct bindingActivity, EditText phoneField, EditText codeField) {
		this.bindingActivity = bindingActivity;
		this.phoneField = phoneField;
		this.codeField = codeField;
	}

	public final void onClick(View view) {
		String phoneStr = phoneField.getText().toString();
		if (StringUtils.isEmpty(phoneStr))
			ToastUtil.showToast(view.getContext(), "请输入手机号！");
		else {
			String codeStr = codeField.getText().toString();
			// If sentCode is null, equalsIgnoreCase returns false, so the code-mismatch toast is
			// shown.
			if (StringUtils.isEmpty(codeStr))
				ToastUtil.showToast(view.getContext(), "请输入验证码！");
			else if (codeStr.equalsIgnoreCase(bindingActivity.sentCode))
				MobileBindingAct.bindPhone(bindingActivity, phoneStr, PrefsHelper
						.getUserId(bindingActivity));
			else
				ToastUtil.showToast(bindingActivity, "验证码不正确");
		}
	}

	final MobileBindingAct bindingActivity;
	private final EditText phoneField;
	private final EditText codeField;
}
