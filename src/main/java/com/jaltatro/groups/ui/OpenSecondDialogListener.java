package com.jaltatro.groups.ui;

import android.view.View;

final class OpenSecondDialogListener implements View.OnClickListener {
	
	 OpenSecondDialogListener(PersonalInformationSet personalInfoActivity)
	    {
	        this.personalInfoActivity = personalInfoActivity;
	    }

	    public final void onClick(View view)
	    {
	        personalInfoActivity.showDialog(1);
	    }

	    final PersonalInformationSet personalInfoActivity;
}
