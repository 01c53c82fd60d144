/*
 * When the watched animation ends, calls AppStart.redirectTo on the AppStart passed to the
 * constructor; start and repeat events do nothing.
 */
package com.jaltatro.groups.app;

import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener {

	 SplashAnimationListener(AppStart host) {
		super();
		this.host=host;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		AppStart.redirectTo(host);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	final AppStart host;

}
