/*
 * Last step before recording. When the prompt sound finishes, it schedules the tick task to start
 * after 100 ms and repeat every 1000 ms, then begins recording to the activity's file name.
 */
package com.jaltatro.groups.ui;

import com.jaltatro.groups.support.OnPlaybackCompletedListener;

final class ScheduleTickListener implements OnPlaybackCompletedListener {
	final CeyinPlaybackListener ceyinListener;

	ScheduleTickListener(CeyinPlaybackListener ceyinListener) {
		this.ceyinListener = ceyinListener;
	}

	@Override
	public final void onCompletion() {
		System.out.println("du 播放完成");
		// If timer is null, neither the countdown nor the recording starts.
		if (ceyinListener.act.timer != null) {
			ceyinListener.act.timer.schedule(ceyinListener.act.timerTask, 100, 1000);
			RecorderTestAct.startRecording(ceyinListener.act, ceyinListener.act.fileName);
		}
	}
}
