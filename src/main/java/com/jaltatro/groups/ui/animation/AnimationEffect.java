/*
 * Enumerates the available animation effects, each constant holding the Class object of the
 * BaseAnimation subclass that implements it.
 */
package com.jaltatro.groups.ui.animation;

import com.jaltatro.groups.ui.animation.impl.FadeInAnimation;
import com.jaltatro.groups.ui.animation.impl.SlideTopAnimation;

/**
 * 动画效果
 */
public enum AnimationEffect {
	Fadein(FadeInAnimation.class),
	Slidetop(SlideTopAnimation.class);

	/**
	 * Set once per constant in the constructor; nothing reads it.
	 */
	private Class animationClass;

	private AnimationEffect(Class animationClass) {
	    this.animationClass = animationClass;
    }
}
