/*
 * Background loop that takes frames from the view's decoder, sets each as the view's current
 * frame, asks for a redraw and sleeps for that frame's delay.
 */
package com.jaltatro.groups.widget;

import android.graphics.BitmapFactory;
import android.os.SystemClock;

/**
 * 逐帧播放GIF图片线程
 * 
 */
final class GifPlayThread extends Thread {
	final GifView gifView;
	
	/**
	 * 逐帧播放动画
	 */
	public void run() {
		if (gifView.parser != null) {
			while (gifView.playing) {
				GifFrame gifFrame = null;
				// 仅有一帧，重绘结束
				if (gifView.parser.getFrameCount() == 1) {
					gifFrame = gifView.parser.nextFrame();
					gifView.frame = gifFrame.bitmap;
					gifView.parser.reset();
					gifView.requestFrameUpdate();
					return;
				}

				if (!gifView.decodeFinished) {
					// get next frame of gif file.
					gifFrame = gifView.parser.nextFrame();
					if (gifFrame != null) {
						// 绘图
						if (gifFrame.bitmap != null) {
							gifView.frame = gifFrame.bitmap;
						} else if (gifFrame.path != null) {
							// 从缓存文件解码Bitmap
							gifView.frame = BitmapFactory.decodeFile(gifFrame.path);
						}
						long delay = gifFrame.delay;
						if (gifView.handler != null) {
							// 刷新控件
							gifView.requestFrameUpdate();
							SystemClock.sleep(delay);
							continue;
						} else {
							// Without a handler the view cannot be redrawn, so playback stops.
							return;
						}
					}
				}
				// Reached when decoding is flagged finished or no frame is ready, polling again
				// after 50 ms.
				SystemClock.sleep(50);
			}
		}
	}
	
	GifPlayThread(GifView gifView) {
		super();
		this.gifView = gifView;
	}
	
}
