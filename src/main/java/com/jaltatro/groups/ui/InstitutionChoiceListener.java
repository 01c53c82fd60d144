/*
 * Handles a pick in the institution list dialog. The entry of trainingInstitutions at index which
 * is logged and written into comeFromView, so which must be a valid index of that array.
 */
package com.jaltatro.groups.ui;

import android.content.DialogInterface;

final class InstitutionChoiceListener implements DialogInterface.OnClickListener {
	
	InstitutionChoiceListener(PersonalInformationSet personalInfoActivity) {
		this.personalInfoActivity = personalInfoActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String item = personalInfoActivity.trainingInstitutions[which];
		System.out.println((new StringBuilder("您选择了： ")).append(item).toString());
		personalInfoActivity.comeFromView.setText(item);
	}

	final PersonalInformationSet personalInfoActivity;
}
