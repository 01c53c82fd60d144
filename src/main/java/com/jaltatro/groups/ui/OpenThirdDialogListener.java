package com.jaltatro.groups.ui;

import android.view.View;

final class OpenThirdDialogListener implements View.OnClickListener {
	
	OpenThirdDialogListener(PersonalInformationSet personalInfoActivity) {
		this.personalInfoActivity = personalInfoActivity;
	}

	public final void onClick(View view) {
		int i = 2;
		personalInfoActivity.showDialog(i);
	}

	final PersonalInformationSet personalInfoActivity;
}
