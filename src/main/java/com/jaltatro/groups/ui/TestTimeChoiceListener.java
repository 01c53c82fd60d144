/*
 * Handles a pick in a choice dialog by looking up the picked entry in the string array
 * ProfileOptions.optionsResId and writing it into the activity's testTimeView.
 */
package com.jaltatro.groups.ui;

import android.content.DialogInterface;

import com.jaltatro.groups.app.ProfileOptions;

final class TestTimeChoiceListener implements DialogInterface.OnClickListener {
	
	TestTimeChoiceListener(PersonalInformationSet personalInfoActivity) {
		this.personalInfoActivity = personalInfoActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String options[] = personalInfoActivity.getResources()
				.getStringArray(ProfileOptions.optionsResId);
		// which is used directly as an index into that array, so it must lie between 0 and the
		// array length minus one.
		String item = options[which];
		System.out.println((new StringBuilder("您选择了： ")).append(item).toString());
		personalInfoActivity.testTimeView.setText(item);
	}

	final PersonalInformationSet personalInfoActivity;
}
