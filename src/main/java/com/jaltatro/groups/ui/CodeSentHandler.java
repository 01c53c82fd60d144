/*
 * On message 1, toasts that the verification code was sent to the given phone; other codes are
 * ignored. An exception while showing the toast is printed and swallowed, so it never reaches the
 * looper.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.support.ToastUtil;

final class CodeSentHandler extends Handler {
	
	CodeSentHandler(MobileBindingAct bindingActivity) {
		this.bindingActivity = bindingActivity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			try {
				ToastUtil.showToast(bindingActivity, "手机验证码已经发送到你指定手机，请查收！");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final MobileBindingAct bindingActivity;
}
