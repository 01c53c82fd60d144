/*
 * Reports the save of personal details. Message 1 records a personalSet flag in private shared
 * preferences and toasts success. It then either logs in again with the stored user id and
 * password or, when showBottomFlag is "yes", only refreshes the user info through AppSession.
 * Message 2 toasts failure.
 */
package com.jaltatro.groups.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.support.ToastUtil;

final class PersonalInfoHandler extends Handler {
	
	PersonalInfoHandler(PersonalInformationSet personalInfoActivity) {
		this.personalInfoActivity = personalInfoActivity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			SharedPreferences.Editor editor = personalInfoActivity
					.getSharedPreferences("3E_Android_App", Context.MODE_PRIVATE).edit();
			editor.putBoolean("personalSet", true);
			// commit writes the flag synchronously, before the toast and the login that follow.
			editor.commit();
			ToastUtil.showToast(personalInfoActivity, "个人资料保存成功");
			// A null flag is treated like any value other than "yes" (case ignored), so it takes
			// the re-login path.
			if (personalInfoActivity.showBottomFlag == null
					|| !personalInfoActivity.showBottomFlag
							.equalsIgnoreCase("yes")) {
				String userId = PrefsHelper
						.getUserId(personalInfoActivity);
				String password = PrefsHelper
						.getPassword(personalInfoActivity);
				PersonalInformationSet.login(personalInfoActivity, userId, password);
			} else
				AppSession.refreshUserInfo(personalInfoActivity);
		} else if (msg.what == 2)
			ToastUtil.showToast(personalInfoActivity, "个人资料保存失败");
	}

	final PersonalInformationSet personalInfoActivity;
}
