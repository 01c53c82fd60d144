/*
 * Reacts to confirmation results posted to MobileConfirmAct's resultHandler. Message 1 toasts
 * success, opens MainActivity_GoWhere and finishes the confirm screen; -1 toasts failure. Message
 * 2 runs confirmUser again with the session's user id, so the same request is repeated.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.support.ToastUtil;

final class ConfirmResultHandler extends Handler {
	
	ConfirmResultHandler(MobileConfirmAct confirmActivity) {
		this.confirmActivity = confirmActivity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			ToastUtil.showToast(confirmActivity, "验证手机成功！");
			Intent intent = new Intent(confirmActivity,
					MainActivity_GoWhere.class);
			confirmActivity.startActivity(intent);
			confirmActivity.finish();
		} else if (msg.what == -1)
			ToastUtil.showToast(confirmActivity, "验证手机失败！");
		else if (msg.what == 2)
			MobileConfirmAct.confirmUser(confirmActivity, AppSession
					.getInstance(confirmActivity).getUserid());
	}

	final MobileConfirmAct confirmActivity;
}
