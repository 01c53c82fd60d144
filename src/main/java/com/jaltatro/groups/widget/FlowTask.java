/*
 * Fades a CircleFlowIndicator out once flowTime milliseconds have passed since the last page
 * change. resetTimer, called on each page change while the task runs, starts the count again; the
 * indicator's animation listener hides it when the fade ends.
 */
package com.jaltatro.groups.widget;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.animation.AnimationUtils;

final class FlowTask extends AsyncTask<Void, Void, Void> {
	final CircleFlowIndicator indicator;
	/** True until the time is up; a page change then needs a new task. */
	volatile boolean running = true;
	private volatile long startTime = SystemClock.elapsedRealtime();

	FlowTask(CircleFlowIndicator indicator) {
		super();
		this.indicator = indicator;
	}

	void resetTimer() {
		startTime = SystemClock.elapsedRealtime();
	}

	@Override
	protected Void doInBackground(Void... params) {
		while (running) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
			if (SystemClock.elapsedRealtime() - startTime >= indicator.flowTime) {
				running = false;
			}
		}
		running = false;
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		indicator.fadeAnimation = AnimationUtils.loadAnimation(indicator.getContext(), android.R.anim.fade_out);
		indicator.fadeAnimation.setAnimationListener(indicator.animationListener);
		indicator.startAnimation(indicator.fadeAnimation);
	}
}
