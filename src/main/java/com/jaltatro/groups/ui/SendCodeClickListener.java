/*
 * Handles MobileBindingAct's send-code button. With a phone number entered, it stores a new
 * RandomCode in the activity's sentCode, puts it into the SMS text through StringUtils.wrapMessage
 * and calls MobileBindingAct.requestSms for that number. An empty number only shows a prompt.
 */
package com.jaltatro.groups.ui;

import android.view.View;
import android.widget.EditText;

import com.jaltatro.groups.support.RandomCode;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;

final class SendCodeClickListener implements View.OnClickListener {
	
	SendCodeClickListener(MobileBindingAct bindingActivity, EditText phoneField) {
		this.bindingActivity = bindingActivity;
		this.phoneField = phoneField;
	}

	public final void onClick(View view) {
		String phoneStr = phoneField.getText().toString();
		if (StringUtils.isEmpty(phoneStr))
			ToastUtil.showToast(view.getContext(), "请输入手机号！");
		else {
			// Each tap replaces sentCode, so BindClickListener accepts only the most recent code.
			bindingActivity.sentCode = RandomCode.generate();
			try {
				String info = StringUtils.wrapMessage((new StringBuilder(
						"尊敬的用户，您的验证码为")).append(bindingActivity.sentCode)
						.append("。为了信息安全，请认证成功后及时删除。").toString());
				MobileBindingAct.requestSms(bindingActivity, phoneStr, info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final MobileBindingAct bindingActivity;
	private final EditText phoneField;

}
