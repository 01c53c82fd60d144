/*
 * Plays the same role as CodeSentHandler but for MobileConfirmAct. Message 1 toasts that the code
 * was sent, other codes do nothing, and a failure to show the toast is only printed.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.support.ToastUtil;

final class ConfirmCodeSentHandler extends Handler {
	
	ConfirmCodeSentHandler(MobileConfirmAct confirmActivity) {
		this.confirmActivity = confirmActivity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			try {
				ToastUtil.showToast(confirmActivity, "手机验证码已经发送到你指定手机，请查收！");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final MobileConfirmAct confirmActivity;
}
