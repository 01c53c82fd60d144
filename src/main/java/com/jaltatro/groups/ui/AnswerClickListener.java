/*
 * Click listener that hands all of its work to the answering screen's tryResume.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class AnswerClickListener implements View.OnClickListener {

	final BeganToAnswerAct activity;

	AnswerClickListener(BeganToAnswerAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(View v) {
		activity.tryResume();
	}
}
