/*
 * Reports the result of posting a reply. what 1 shows success, toggles the soft keyboard and
 * reloads the comments for the same cid. what -1 shows failure.
 */
package com.jaltatro.groups.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.jaltatro.groups.support.ToastUtil;

final class PostReplyHandler extends Handler {
	
	final BBSDetail detail;

	PostReplyHandler(BBSDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			ToastUtil.show(detail, "回帖成功！");
			((InputMethodManager) detail
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			// Reloading calls loadComments again with the same cid and fixed "500" and "1"
			// arguments.
			detail.loadComments(detail.cid, "500", "1");// 重新加载
		} else if(msg.what == -1){
			ToastUtil.show(detail, "回帖失败！");
		}
	}
}
