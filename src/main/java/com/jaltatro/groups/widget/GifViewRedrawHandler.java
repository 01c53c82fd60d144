/*
 * On any message, shows the view's current frame, as the anchor view's background when one is set,
 * otherwise by having the view draw it itself.
 */
package com.jaltatro.groups.widget;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class GifViewRedrawHandler extends Handler {
	final GifView gifView;
	
	GifViewRedrawHandler(GifView gifView)
	{
		super();
		this.gifView = gifView;
	}

	@SuppressWarnings("deprecation")
	public void handleMessage(Message message) {
		try {
			if (gifView.anchorView != null) {
				gifView.anchorView.setBackgroundDrawable(new BitmapDrawable(gifView.context.getResources(), gifView.frame));
			} else {
				gifView.drawFrame();
			}
		} catch (Exception e) {
			Log.e("GifView", e.toString());
		}
	}
}
