/*
 * Drives the recording countdown on the UI thread. Each tick message increments the elapsed
 * seconds and shows the recording panel with the remaining seconds. When the limit is reached, it
 * hides the panel, queues playback of the recorded file, prepares the file and cancels the timer.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jaltatro.groups.app.ViewIds;

final class RecordTickHandler extends Handler {
	
	final RecorderTestAct act;
	
	RecordTickHandler(RecorderTestAct act) {
		super();
		this.act = act;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// Any message counts as one tick, whatever its what value.
		act.elapsedSeconds++;
		System.out.println("露营时间：" + act.elapsedSeconds);
		act.findViewById(ViewIds.layout_recording).setVisibility(View.VISIBLE);
		TextView textView = (TextView) act.findViewById(ViewIds.tv_countdown);
		// With recordSeconds 30, the first tick shows "29秒" and the thirtieth shows "0秒".
		textView.setText(new StringBuilder(String.valueOf(act.recordSeconds
				- act.elapsedSeconds)).append("秒").toString());

		// The tick that makes elapsedSeconds equal recordSeconds ends the recording.
		if (act.elapsedSeconds == act.recordSeconds) {
			act.findViewById(ViewIds.layout_recording).setVisibility(View.GONE);
			// 转换线程写完 MP3 后再播放录音
			act.recordManager.onConverted = Message.obtain(this, new Runnable() {
				public void run() {
					act.player.playUrl(act.dirPath + "/" + act.fileName);
					act.player
							.setListener(new SelfTestPlaybackListener(RecordTickHandler.this));
				}
			});
			act.prepareRecordFile();
			System.out.println("计时器销毁！");
			// A cancelled java.util.Timer cannot schedule tasks again, so another test run needs a
			// new timer.
			act.timer.cancel();
			System.out.println("timer.cancel()");
		}
	}
}
