/*
 * Close-button listener for the answering screen: it calls stopAndFinish and then finish.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class AnswerCloseListener implements View.OnClickListener {

	final BeganToAnswerAct activity;

	AnswerCloseListener(BeganToAnswerAct a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View v) {
		// An exception from stopAndFinish is printed and swallowed, so finish is skipped and the
		// screen stays open.
		try {
			activity.stopAndFinish();
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
