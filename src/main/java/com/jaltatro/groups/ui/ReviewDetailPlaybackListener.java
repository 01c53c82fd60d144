/*
 * Playback-completion listener for the review detail screen that only logs that the question has
 * finished playing.
 */
package com.jaltatro.groups.ui;

import com.jaltatro.groups.support.OnPlaybackCompletedListener;

final class ReviewDetailPlaybackListener implements OnPlaybackCompletedListener {
	final ReviewDetailAct act;
	
	ReviewDetailPlaybackListener(ReviewDetailAct act) {
		this.act = act;
	}

	@Override
	public final void onCompletion() {
		try {
			System.out.println("问题播放完成");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
