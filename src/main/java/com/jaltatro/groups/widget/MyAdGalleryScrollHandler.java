/*
 * On any message, moves the gallery on one item by simulating a small scroll followed by a right
 * D-pad key press.
 */
package com.jaltatro.groups.widget;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

/**
 * MyAdGallery自动滚动的Handler
 */
final class MyAdGalleryScrollHandler extends Handler {
	final MyAdGallery gallery;

	MyAdGalleryScrollHandler(MyAdGallery gallery)
	{
		super();
		this.gallery = gallery;
	}

	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		gallery.onScroll(null, null, 1, 0);
		gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}
}
