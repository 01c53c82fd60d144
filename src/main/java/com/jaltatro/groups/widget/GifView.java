/*
 * ImageView that shows frames produced by a GifDecoder, reacting to decoder callbacks in
 * onDecodeFinished. How it reacts depends on decoderMode: it may show the first bitmap at once,
 * start a GifPlayThread for multi-frame images, or request a single redraw. requestFrameUpdate
 * sends an empty message to a GifViewRedrawHandler built in the constructor. drawFrame puts the
 * current frame bitmap into the view.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * show gif image
 */
public class GifView extends ImageView implements GifListener {
	Handler handler;
	GifDecoder parser = null;
	Bitmap frame = null;
	boolean playing = true;
	boolean decodeFinished = false;
	private GifPlayThread playThread = null;
	Context context = null;
	private boolean decoding = false;
	View anchorView = null;
	/**
	 * Selects which branch of onDecodeFinished runs. SYNC_DECODER is the default.
	 */
	private GifDecodeMode decoderMode = GifDecodeMode.SYNC_DECODER;

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new GifViewRedrawHandler(this);
		this.context = context;
		setScaleType(ImageView.ScaleType.FIT_XY);
	}

	/**
	 * Sends an empty message rather than drawing directly, so the redraw runs on the handler's
	 * thread and not on the decoder or play thread that calls this.
	 */
	final void requestFrameUpdate() {
		if (handler!=null) {
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		}
	}

	/**
	 * Plays the GIF read from the stream: it is decoded on its own thread and the first frame
	 * shows as soon as it is ready.
	 */
	public void setGifImage(InputStream inputStream) {
		parser = new GifDecoder(inputStream, this);
		parser.start();
	}

	// shows the current frame
	void drawFrame() {
		setImageBitmap(frame);
		invalidate();
	}

	/**
	 * Resets the parser and returns null, so no view state is saved and restoring starts from
	 * nothing.
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		super.onSaveInstanceState();
		if (parser != null)
			parser.reset();
		return null;
	}

	// flag 1: the first frame is available, -1: decoding has ended
	@Override
	public void onDecodeFinished(boolean parsedStatus, int flag) {
		// Nothing happens unless parsedStatus is true. A null parser only logs an error.
		if (parsedStatus) {
			if (parser != null) {
				switch(this.decoderMode) {
				// Shows the first bitmap as soon as flag 1 arrives. At flag -1 it starts one play
				// thread for multi-frame images, or only redraws a single-frame image.
				case COVER:{
					if (flag == 1) {
						this.frame = parser.getFirstBitmap();
						requestFrameUpdate();
					} else if (flag == -1) {
						if (parser.getFrameCount() > 1) {
							if (playThread == null) {
								playThread = new GifPlayThread(this);
								playThread.start();
							}
						} else {
							requestFrameUpdate();
						}
					}
					break;
				}
				// Any flag other than 1 or -1 starts playback. The playThread null check makes
				// sure it is started once.
				case SYNC_DECODER:{
					if (flag == 1) {
						this.frame = parser.getFirstBitmap();
						requestFrameUpdate();
					} else if (flag == -1) {
						requestFrameUpdate();
					} else {
						// playThread is kept in a field, so later callbacks see it as non-null and
						// do not start a second thread.
						if (playThread == null) {
							playThread = new GifPlayThread(this);
							playThread.start();
						}
					}
					break;
				}
				// Waits for the end of decoding. The play thread here is not stored in playThread,
				// so each -1 callback starts a new one.
				case WAIT_FINISH:{
					if (flag == -1) {
						if (parser.getFrameCount() > 1) {
							new GifPlayThread(this).start();
						} else {
							requestFrameUpdate();
						}
					}
					break;
				}
				}
			} else {
				Log.e("gif", "parse error");
			}
		}
	}

}
