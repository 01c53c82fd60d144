/*
 * On click, calls showDialog(0) on the personal-information screen, which builds the dialog for
 * that id.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class OpenBirthdayDialogListener implements View.OnClickListener {
	
	OpenBirthdayDialogListener(PersonalInformationSet personalInfoActivity) {
		this.personalInfoActivity = personalInfoActivity;
	}

	public final void onClick(View view) {
		personalInfoActivity.showDialog(0);
	}

	final PersonalInformationSet personalInfoActivity;
}
