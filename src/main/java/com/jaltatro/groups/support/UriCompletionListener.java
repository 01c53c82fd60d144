/*
 * Runs when playback started by playUri ends: it notifies the owning AudioPlayer's listener, if
 * one is set, then stops and resets the finished MediaPlayer so it holds no data source.
 */
package com.jaltatro.groups.support;

import android.media.MediaPlayer;

final class UriCompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioPlayer owner;

    UriCompletionListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (owner.listener != null) {
            owner.listener.onCompletion();
        }

        try {
            player.stop();
            player.reset();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
