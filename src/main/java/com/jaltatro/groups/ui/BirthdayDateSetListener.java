/*
 * Formats the date picked in a DatePickerDialog as year年month月day日 and writes it into the profile
 * screen's birthday view.
 */
package com.jaltatro.groups.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final PersonalInformationSet act;

	BirthdayDateSetListener(PersonalInformationSet act) {
		this.act = act;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int year,
			int monthOfYear, int dayOfMonth) {
		// The picker's monthOfYear is zero-based, hence the +1. Picking 5 March 2001 gives
		// monthOfYear 2 and the text "2001年3月5日".
		String birthday = new StringBuilder(String.valueOf(year))
				.append("年").append(monthOfYear + 1).append("月")
				.append(dayOfMonth).append("日").toString();
		act.birthdayView.setText(birthday);
	}
}
