/*
 * Routes taps on the table rows to screens by position: 0 help, 2 about, 3 phone binding, 4 phone
 * confirmation and 5 ComPhoneActivity. Position 1 logs out by calling AppActivityManager.finishAll
 * and clearSession, finishing this activity and opening LoginAct.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;

import com.jaltatro.groups.app.AppActivityManager;
import com.jaltatro.groups.network.ComPhoneActivity;

final class MoreMenuListener implements br.com.dina.ui.widget.UITableView.ClickListener {
	MoreMenuListener(MoreAct moreActivity) {
		this.moreActivity = moreActivity;
	}

	@Override
	public final void onClick(int position) {
		Intent intent = new Intent();
		switch (position) {
		case 0:
			intent.setClass(moreActivity, HelpAct.class);
			break;

		case 1:
			AppActivityManager.finishAll();
			AppActivityManager.clearSession();
			moreActivity.finish();
			intent.setClass(moreActivity, LoginAct.class);
			break;
		case 2:
			intent.setClass(moreActivity, Home_About.class);
			break;
		case 3:
			intent.setClass(moreActivity, MobileBindingAct.class);
			break;
		case 4:
			intent.setClass(moreActivity, MobileConfirmAct.class);
			break;
		case 5:
			intent.setClass(moreActivity, ComPhoneActivity.class);
			break;
		default:
			break;
		}
		// Every case, logout included, ends here, so the chosen screen is started from
		// moreActivity even after finish was called on it.
		moreActivity.startActivity(intent);
	}

	final MoreAct moreActivity;
}
