/*
 * Shows a two-row teacher menu, review results and teacher advice, with
 * OnlineTeacherItemClickListener handling taps. Both rows are added before commit().
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

public class Home_OnlineTeacher extends BaseActivity_ {
	String[] menuItems = { "评阅结果","老师建议" };
	private UITableView tableView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.home_online_teacher);
		setupRadioTabs();
		tableView = (UITableView) findViewById(ViewIds.teacher_table);
		OnlineTeacherItemClickListener teacherItemClickListener = new OnlineTeacherItemClickListener(this);
		tableView.setClickListener(teacherItemClickListener);
		// The rows must stay in this order: the listener opens View_Result_Act for position 0 and
		// View_Teacher_Advice_Act for position 1.
		BasicItem resultItem = new BasicItem(menuItems[0]);
		tableView.addBasicItem(resultItem);
		BasicItem adviceItem = new BasicItem(menuItems[1]);
		tableView.addBasicItem(adviceItem);
		tableView.commit();
	}
}
