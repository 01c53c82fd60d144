/*
 * Handles the answer-submission result, and every message first dismisses the loading dialog. what
 * 0 refreshes the session, opens BeganToAnswerAct with the activity's title in a Bundle under
 * "title", and closes this screen. what -1 toasts that coins are insufficient.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.widget.LoadingDialog;

final class SubmitAnsHandler extends Handler {
	final Submite_Ans_Act act;

	SubmitAnsHandler(Submite_Ans_Act act) {
		super();
		this.act = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dialog is dismissed before what is checked, so any other code still closes it
		// without further action.
		LoadingDialog.dismissDialog();
		if (msg.what == 0) {
			AppSession.refresh(act);
			Intent intent = new Intent(act, BeganToAnswerAct.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("title", act.title);
			intent.putExtras(bundle);
			act.startActivity(intent);
			act.finish();
		} else if (msg.what == -1) {
			ToastUtil.show(act, "金币不足，操作失败！");
		}
	}
}
