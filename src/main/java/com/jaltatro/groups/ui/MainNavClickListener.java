/*
 * Maps each of eight main-screen view ids to the screen it opens, then starts that screen; any
 * other id starts nothing. Entries 0 and 1 both open Home_MoKao and differ only in the isToMoKao
 * extra set for entry 1. Entry 6 passes showBottom "yes" to PersonalInformationSet.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.view.View;

import com.jaltatro.groups.app.ViewIds;

/** The main screen's eight entries. */
final class MainNavClickListener implements View.OnClickListener {

	private final MainActivity_GoWhere activity;

	MainNavClickListener(MainActivity_GoWhere activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		int id = view.getId();
		if (id == ViewIds.main_entry_0) {
			intent.setClass(activity, Home_MoKao.class);
		} else if (id == ViewIds.main_entry_1) {
			intent.setClass(activity, Home_MoKao.class);
			intent.putExtra("isToMoKao", true);
		} else if (id == ViewIds.main_entry_2) {
			intent.setClass(activity, Home_CheckScore.class);
		} else if (id == ViewIds.main_entry_3) {
			intent.setClass(activity, Home_Buy_GoldCoin.class);
		} else if (id == ViewIds.main_entry_4) {
			intent.setClass(activity, Home_News.class);
		} else if (id == ViewIds.main_entry_5) {
			intent.setClass(activity, Home_BBS.class);
		} else if (id == ViewIds.main_entry_6) {
			intent.setClass(activity, PersonalInformationSet.class);
			intent.putExtra("showBottom", "yes");
		} else if (id == ViewIds.main_entry_7) {
			intent.setClass(activity, RecorderTestAct.class);
		} else {
			// Returns before startActivity, because this intent has no target class.
			return;
		}
		activity.startActivity(intent);
	}
}
