/*
 * Highlights the button while a finger is down and restores its background when the touch ends or
 * is cancelled.
 */
package com.jaltatro.groups.widget;

import android.view.MotionEvent;
import android.view.View;

final class HighlightButtonTouchListener implements View.OnTouchListener {
	final HighlightButton button;
	
	HighlightButtonTouchListener(HighlightButton button)
	{
		this.button = button;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			button.applyHighlight();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			button.restoreBackground();
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's normal click handling still
		// runs.
		return false;
	}
}
