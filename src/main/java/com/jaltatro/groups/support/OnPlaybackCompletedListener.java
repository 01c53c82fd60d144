/*
 * Called by AudioPlayer's completion listeners when playback ends, before the player is stopped
 * and reset.
 */
package com.jaltatro.groups.support;

public interface OnPlaybackCompletedListener {

    void onCompletion();
}
