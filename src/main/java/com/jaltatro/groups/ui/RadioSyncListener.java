/*
 * Keeps two radio buttons opposite: whichever button reports the change, maleRadio takes the new
 * checked state and femaleRadio the reverse.
 */
package com.jaltatro.groups.ui;

import android.widget.CompoundButton;
import android.widget.RadioButton;

final class RadioSyncListener implements CompoundButton.OnCheckedChangeListener {
	
	RadioSyncListener(PersonalInformationSet activity, RadioButton maleRadio, RadioButton femaleRadio) {
		this.activity = activity;
		this.maleRadio = maleRadio;
		this.femaleRadio = femaleRadio;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// For example, if this listener is on femaleRadio and it becomes checked, isChecked is
		// true, so maleRadio is checked and femaleRadio is unchecked.
		maleRadio.setChecked(isChecked);
		femaleRadio.setChecked(!isChecked);
	}

	final PersonalInformationSet activity;
	private final RadioButton maleRadio;
	private final RadioButton femaleRadio;
}
