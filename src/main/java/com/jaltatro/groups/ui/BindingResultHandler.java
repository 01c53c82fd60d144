/*
 * Shows the outcome of phone binding on the handler's thread. Message 1 toasts success and
 * finishes MobileBindingAct, -1 toasts failure, and any other code is ignored.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.support.ToastUtil;

final class BindingResultHandler extends Handler {
	
	BindingResultHandler(MobileBindingAct bindingActivity) {
		this.bindingActivity = bindingActivity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			ToastUtil.showToast(bindingActivity, "绑定手机成功！");
			bindingActivity.finish();
		} else if (msg.what == -1)
			ToastUtil.showToast(bindingActivity, "绑定手机失败！");
	}

	final MobileBindingAct bindingActivity;
}
