/*
 * Closes the recorder test screen when its back control is tapped.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class RecorderBackClickListener implements View.OnClickListener {
	
	final RecorderTestAct act;
	
	RecorderBackClickListener(RecorderTestAct act) {
		this.act = act;
	}

	@Override
	public final void onClick(View arg0) {
		act.finish();
	}
}
