/*
 * Close-button listener that only finishes the forgot-password activity.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class ForgetPasswordCloseListener implements View.OnClickListener {

	final ForgetPasswordAct activity;

	ForgetPasswordCloseListener(ForgetPasswordAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
