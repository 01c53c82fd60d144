/*
 * Click listener for the recorder screen that holds the activity and takes no action on a click.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class RecorderEmptyClickListener implements View.OnClickListener {
	
	final RecorderTestAct act;
	
	RecorderEmptyClickListener(RecorderTestAct act) {
		this.act = act;
	}

	@Override
	public final void onClick(View arg0) {
	}
}
