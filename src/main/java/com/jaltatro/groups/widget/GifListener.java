package com.jaltatro.groups.widget;

public interface GifListener {
	/**
	 * @param parsedStatus : true if decoding succeeded else false
	 * @param frameIndex : number of frames decoded so far, -1 when decoding has ended
	 */
	public void onDecodeFinished(boolean parsedStatus, int frameIndex);
}
