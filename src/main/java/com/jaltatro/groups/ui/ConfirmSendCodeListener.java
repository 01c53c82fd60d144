/*
 * Handles MobileConfirmAct's send-code button. When a phone number is present, it stores a fresh
 * RandomCode in the activity's sentCode, wraps it into the SMS text and asks
 * MobileConfirmAct.requestSms to send it to that number.
 */
package com.jaltatro.groups.ui;

import android.view.View;
import android.widget.EditText;

import com.jaltatro.groups.support.RandomCode;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;

final class ConfirmSendCodeListener implements View.OnClickListener {
	
	ConfirmSendCodeListener(MobileConfirmAct confirmActivity, EditText phoneField) {
		this.confirmActivity = confirmActivity;
		this.phoneField = phoneField;
	}

	public final void onClick(View view) {
		String phoneStr = phoneField.getText().toString();
		if (StringUtils.isEmpty(phoneStr))
			ToastUtil.showToast(view.getContext(), "请输入手机号！");
		else {
			// sentCode is stored before the request is made. Each tap replaces it, so
			// ConfirmClickListener accepts only the most recent code.
			confirmActivity.sentCode = RandomCode.generate();
			try {
				String info = StringUtils.wrapMessage((new StringBuilder(
						"尊敬的用户，您的验证码为")).append(confirmActivity.sentCode)
						.append("。为了信息安全，请认证成功后及时删除。").toString());
				MobileConfirmAct.requestSms(confirmActivity, phoneStr, info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final MobileConfirmAct confirmActivity;
	private final EditText phoneField;
}
