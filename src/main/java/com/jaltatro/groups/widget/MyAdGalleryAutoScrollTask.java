/*
 * Timer task that sends message code 1 to the gallery's handler, so the scroll runs on that
 * handler's thread.
 */
package com.jaltatro.groups.widget;

import java.util.TimerTask;

/**
 * 触发MyAdGallery自动滚动的TimerTask
 */
final class MyAdGalleryAutoScrollTask extends TimerTask {
	final MyAdGallery gallery;

	MyAdGalleryAutoScrollTask(MyAdGallery gallery)
	{
		super();
		this.gallery = gallery;
	}

	public final void run()
	{
		gallery.handler.sendMessage(gallery.handler.obtainMessage(1));
	}
}
