/*
 * Timer task that posts one message with what 1 to the activity's uiHandler on each run. This
 * moves tick handling from the timer thread to the UI thread.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import java.util.TimerTask;

final class RecordTickTask extends TimerTask {
	
	final RecorderTestAct act;
	
	RecordTickTask(RecorderTestAct act) {
		super();
		this.act = act;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 1;
		act.uiHandler.sendMessage(message);
	}
}
