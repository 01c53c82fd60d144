/*
 * First step of the recording test's audio chain. When the first playback finishes, it plays the
 * bundled prompt sound and passes completion handling to ScheduleTickListener, which starts the
 * timer and the recording.
 */
package com.jaltatro.groups.ui;

import android.net.Uri;

import com.jaltatro.groups.app.Res;
import com.jaltatro.groups.support.OnPlaybackCompletedListener;

/**
 * @description 测音播放完成后，播放内置音频
 */
final class CeyinPlaybackListener implements OnPlaybackCompletedListener {
	final RecorderTestAct act;

	CeyinPlaybackListener(RecorderTestAct act) {
		this.act = act;
	}

	@Override
	public final void onCompletion() {
		System.out.println("ceyin 播放完成");
		Uri parse = Uri.parse("android.resource://"
				+ act.getPackageName() + "/" + Res.prompt_sound);
		act.player.playUri(parse);
		// The next completion goes to ScheduleTickListener, which moves the chain on to its
		// timer-and-record step.
		act.player.setListener(new ScheduleTickListener(this));
	}
}
