/*
 * Highlights the image view while a finger is down and restores its drawable when the touch ends
 * or is cancelled.
 */
package com.jaltatro.groups.widget;

import android.view.MotionEvent;
import android.view.View;

final class HighlightImageTouchListener implements View.OnTouchListener {
	final HighlightImageView imageView;
	
	HighlightImageTouchListener(HighlightImageView imageView)
	{
		this.imageView = imageView;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			imageView.applyHighlight();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			imageView.restoreDrawable();
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
