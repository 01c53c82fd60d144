/*
 * Attached to the OK button of the dialog that UpdateTask shows after a successful update.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class UpdateOkListener implements View.OnClickListener {
	
	UpdateOkListener(UpdateTask updateTask) {
		this.updateTask = updateTask;
	}

	public final void onClick(View view) {
	}
	
	final UpdateTask updateTask;
}
