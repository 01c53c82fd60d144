package com.jaltatro.groups.ui;

import android.view.View;

final class OpenFirstDialogListener implements View.OnClickListener {
	
	OpenFirstDialogListener(PersonalInformationSet personalInfoActivity) {
		this.personalInfoActivity = personalInfoActivity;
	}

	public final void onClick(View view) {
		personalInfoActivity.showDialog(0);
	}

	final PersonalInformationSet personalInfoActivity;
}
