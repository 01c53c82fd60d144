/*
 * Keeps the two gender radio buttons mutually exclusive. The incoming check state is copied to the
 * male button and its opposite to the female button.
 */
package com.jaltatro.groups.ui;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * @description 性别选择监听
 */
final class GenderCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final PersonalInformationSet act;

	private final RadioButton rbMale;

	private final RadioButton rbFemale;

	GenderCheckedListener(PersonalInformationSet act, RadioButton rbMaleButton,
			RadioButton rbFemaleButton) {
		this.act = act;
		rbMale = rbMaleButton;
		rbFemale = rbFemaleButton;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// isChecked true leaves male checked and female unchecked, and false does the reverse.
		rbMale.setChecked(isChecked);
		rbFemale.setChecked(!isChecked);
	}
}
