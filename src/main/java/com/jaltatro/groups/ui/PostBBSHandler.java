/*
 * Shows the result of posting. what 1 toasts success and closes the screen, what -1 toasts failure
 * and keeps the form open for another try, and other codes do nothing.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.support.ToastUtil;

final class PostBBSHandler extends Handler {
	final PostBBSAct act;

	PostBBSHandler(PostBBSAct act) {
		super();
		this.act = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			ToastUtil.show(act, "发帖成功！");
			act.finish();
		} else if (msg.what == -1) {
			ToastUtil.show(act, "发帖失败！");
		}
	}
}
