package com.jaltatro.groups.ui;

import android.widget.CompoundButton;
import android.widget.RadioButton;

final class RadioSyncListener implements CompoundButton.OnCheckedChangeListener {
	
	RadioSyncListener(PersonalInformationSet activity, RadioButton radioQuKe, RadioButton radioWuKe) {
		this.activity = activity;
		this.radioQuKe = radioQuKe;
		this.radioWuKe = radioWuKe;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		radioQuKe.setChecked(isChecked);
		radioWuKe.setChecked(!isChecked);
	}

	final PersonalInformationSet activity;
	private final RadioButton radioQuKe;
	private final RadioButton radioWuKe;
}
