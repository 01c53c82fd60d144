/*
 * Closes the registration screen when its back control is tapped.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class RegisterBackClickListener implements View.OnClickListener {

	final RegisterAct act;

	RegisterBackClickListener(RegisterAct act) {
		this.act = act;
	}

	@Override
	public final void onClick(View v) {
		act.finish();
	}
}
