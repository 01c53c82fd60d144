/*
 * Dispatches the login screen's buttons by view id. Register and forget each open their own
 * screen, and any other id logs in with the typed account and password.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.view.View;

import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;

final class LoginClickListener implements View.OnClickListener {

	private final LoginAct act;

	LoginClickListener(LoginAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.login_register) {
			act.startActivity(new Intent(act, RegisterAct.class));
		} else if (id == ViewIds.login_forget) {
			act.startActivity(new Intent(act, ForgetPasswordAct.class));
		} else {
			// Only the account is trimmed. A password of nothing but spaces counts as empty under
			// StringUtils.isEmpty and is refused with a toast; any other password is passed on
			// exactly as typed.
			String userId = act.accountInput.getText().toString().trim();
			String password = act.passwordInput.getText().toString();
			if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(password)) {
				ToastUtil.show(act, "请输入账号和密码！");
				return;
			}
			PersonalInformationSet.login(act, userId, password);
		}
	}
}
