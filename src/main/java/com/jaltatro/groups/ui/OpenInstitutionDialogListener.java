/*
 * On click, calls showDialog(2) on the personal-information screen, which builds the dialog for
 * that id.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class OpenInstitutionDialogListener implements View.OnClickListener {
	
	OpenInstitutionDialogListener(PersonalInformationSet personalInfoActivity) {
		this.personalInfoActivity = personalInfoActivity;
	}

	public final void onClick(View view) {
		personalInfoActivity.showDialog(2);
	}

	final PersonalInformationSet personalInfoActivity;
}
