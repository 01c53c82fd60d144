package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

/** Clears the main screen's pending exit when the second BACK does not come within 3 s. */
final class ResetFlagHandler extends Handler {

	private final MainActivity_GoWhere activity;

	ResetFlagHandler(MainActivity_GoWhere activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.exitPending = false;
		}
	}
}
