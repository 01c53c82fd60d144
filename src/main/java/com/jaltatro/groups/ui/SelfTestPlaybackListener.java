/*
 * Closes RecorderTestAct, through the handler that armed this listener, once the user's own
 * recording has finished playing back.
 */
package com.jaltatro.groups.ui;

import com.jaltatro.groups.support.OnPlaybackCompletedListener;

/**
 * @description 自己的录音测试全部播放完毕后销毁界面
 */
final class SelfTestPlaybackListener implements OnPlaybackCompletedListener {

	final RecordTickHandler handler;

	SelfTestPlaybackListener(RecordTickHandler recordHandler) {
		this.handler = recordHandler;
	}

	@Override
	public final void onCompletion() {
		System.out.println("自己的测试录音播放完成");
		handler.act.finish();
	}
}
