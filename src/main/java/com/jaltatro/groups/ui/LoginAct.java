/*
 * Binds the account and password fields and gives one LoginClickListener to all three buttons; the
 * listener tells them apart by view id.
 */
package com.jaltatro.groups.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;

/** The login screen: account and password, with the ways to register or recover a password. */
public class LoginAct extends Activity {

	/**
	 * Package-visible because LoginClickListener reads both fields directly.
	 */
	EditText accountInput;
	EditText passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.login);
		accountInput = (EditText) findViewById(ViewIds.login_account);
		passwordInput = (EditText) findViewById(ViewIds.login_password);
		// One shared listener: its onClick treats any id other than register and forget as the
		// login button.
		LoginClickListener listener = new LoginClickListener(this);
		((Button) findViewById(ViewIds.login_button)).setOnClickListener(listener);
		((Button) findViewById(ViewIds.login_register)).setOnClickListener(listener);
		((Button) findViewById(ViewIds.login_forget)).setOnClickListener(listener);
	}
}
