/*
 * Validates the registration form and starts sign-up. It hides the keyboard and requires an
 * account and a password of at least six characters each, showing the matching hint string
 * otherwise. On success it flips the view switcher to its next view before calling
 * RegisterAct.register.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.app.StringIds;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;

final class RegisterSubmitClickListener implements View.OnClickListener {

	final RegisterAct act;
	
	RegisterSubmitClickListener(RegisterAct act) {
		this.act = act;
	}

	@Override
	public final void onClick(View v) {
		act.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
				0);
		String account = act.accountInput.getText().toString();
		String password = act.passwordInput.getText().toString();
		// 账号和密码都至少6位
		if (!StringUtils.isEmpty(account) && account.length() >= 6) {
			if (!StringUtils.isEmpty(password) && password.length() >= 6) {
				// RegisterTask calls showPrevious on failure, which undoes this flip.
				act.viewSwitcher.showNext();
				RegisterAct.register(act, account, password);
			} else {
				ToastUtil.show(v.getContext(),
						act.getString(StringIds.password_length_hint));
			}
		} else {
			ToastUtil.show(v.getContext(),
					act.getString(StringIds.account_length_hint));
		}
	}
}
