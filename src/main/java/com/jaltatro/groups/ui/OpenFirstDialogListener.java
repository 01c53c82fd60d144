package com.jaltatro.groups.ui;

import android.view.View;

final class OpenFirstDialogListener implements View.OnClickListener {
	
	OpenFirstDialogListener(PersonalInformationSet personalInfoActivity) {
		this.personalInfoActivity = personalInfoActivity;
	}

	public final void onClick(View view) {
		int index = 0;
		personalInfoActivity.showDialog(index);
	}

	final PersonalInformationSet personalInfoActivity;
}
