/*
 * Three decode modes, each holding a fixed code from 0 to 2 in value.
 */
package com.jaltatro.groups.widget;

/** Gif decode mode. */
public enum GifDecodeMode {
    WAIT_FINISH(0),

    SYNC_DECODER(1),

    COVER(2);

    final int value;

    private GifDecodeMode(int value) {
	this.value = value;
    }
}
