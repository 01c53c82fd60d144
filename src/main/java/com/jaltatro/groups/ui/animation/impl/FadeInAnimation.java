/*
 * Final BaseAnimation subclass that adds no members; the Fadein constant references it.
 */
package com.jaltatro.groups.ui.animation.impl;

public final class FadeInAnimation extends BaseAnimation {
}
