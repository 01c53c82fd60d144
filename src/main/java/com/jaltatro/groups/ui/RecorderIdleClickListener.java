/*
 * Click listener for the recorder screen that holds the activity and takes no action on a click.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class RecorderIdleClickListener implements View.OnClickListener {
	final RecorderTestAct act;

	RecorderIdleClickListener(RecorderTestAct act) {
		this.act = act;
	}

	@Override
	public final void onClick(View v) {
	}
}
