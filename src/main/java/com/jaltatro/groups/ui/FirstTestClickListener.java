package com.jaltatro.groups.ui;

import android.view.View;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.PrefsHelper;

/**
 * Click listener for the first-test screen: it reads the stored user id and current level into
 * locals, then calls showLoadingAndStart on the activity.
 */
final class FirstTestClickListener implements View.OnClickListener {

	final FirstTestAct activity;

	FirstTestClickListener(FirstTestAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		
        String userId = PrefsHelper.getUserId(activity);
        int localLevel = EEEConstant.NOW_LEVE;
		
		activity.showLoadingAndStart();
	}
}
