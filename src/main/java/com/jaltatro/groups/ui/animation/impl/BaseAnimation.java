/*
 * Abstract base for animation effects, giving each instance its own nineoldandroids AnimatorSet
 * and a default duration of 700.
 */
package com.jaltatro.groups.ui.animation.impl;

import com.nineoldandroids.animation.AnimatorSet;

public abstract class BaseAnimation {
	private AnimatorSet animatorSet = new AnimatorSet();
	protected long   duration = 700;
}
