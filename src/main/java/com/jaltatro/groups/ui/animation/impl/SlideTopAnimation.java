/*
 * Final BaseAnimation subclass that adds no members; the Slidetop constant references it.
 */
package com.jaltatro.groups.ui.animation.impl;

public final class SlideTopAnimation extends BaseAnimation {
}
