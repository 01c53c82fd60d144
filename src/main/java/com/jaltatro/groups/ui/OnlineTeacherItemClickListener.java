/*
 * Opens the screen for the tapped row of the teacher menu: position 0 opens results, position 1
 * opens advice. Any other position returns before startActivity, so nothing opens.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;

final class OnlineTeacherItemClickListener implements br.com.dina.ui.widget.UITableView.ClickListener {

	final Home_OnlineTeacher teacher;

	OnlineTeacherItemClickListener(Home_OnlineTeacher teacher) {
		this.teacher = teacher;
	}

	@Override
	public final void onClick(int paramInt) {
		Intent intent = new Intent();
		if (paramInt == 0) {
			intent.setClass(teacher, View_Result_Act.class);
		} else if (paramInt == 1) {
			intent.setClass(teacher, View_Teacher_Advice_Act.class);
		} else {
			return;
		}
		teacher.startActivity(intent);
	}
}
