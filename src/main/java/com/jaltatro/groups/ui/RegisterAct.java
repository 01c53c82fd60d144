/*
 * Shows a registration form with account and password inputs and back and submit buttons, each
 * handled by a listener built with this activity. register builds a GET URL from the URL-encoded
 * user id and password plus the current level and the device id. It then hands the URL, the shared
 * request factory and the raw credentials to a RegisterTask run asynchronously. The back key
 * finishes the screen and still passes the event to the default handling.
 */
package com.jaltatro.groups.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import com.app.constant.EEEConstant;
import com.net.http.NetRequestFactory;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.support.DeviceInfo;
import com.jaltatro.groups.support.StringUtils;

public class RegisterAct extends Activity {
	InputMethodManager inputMethodManager;
	ViewSwitcher viewSwitcher;
	AutoCompleteTextView accountInput;
	EditText passwordInput;

	/**
	 * 提交注册请求
	 */
	static void register(RegisterAct act, String userId, String password) {
		// Only the user id and password go through StringUtils.encode; the level constant and the
		// device id are appended as they are.
		String url = "http://app.server.example:8080/appserver/user?cmd=11&userid=" + StringUtils.encode(userId)
				+ "&passwd=" + StringUtils.encode(password)
				+ "&lev=" + EEEConstant.NOW_LEVE + "&clt=" + DeviceInfo.getDeviceId(act);
		NetRequestFactory client = NetRequestFactory.getInstance(act);
		// The task gets everything it needs through its constructor, so execute is given an empty
		// argument array.
		new RegisterTask(act, client, url, userId, password).execute(new Void[0]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.register);

		Button btnBack = (Button) findViewById(ViewIds.registerBack);
		Button btnSubmit = (Button) findViewById(ViewIds.registerSubmit);

		btnSubmit.setOnClickListener(new RegisterSubmitClickListener(this));
		btnBack.setOnClickListener(new RegisterBackClickListener(this));

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		viewSwitcher = (ViewSwitcher) findViewById(ViewIds.registerSwitcher);

		accountInput = (AutoCompleteTextView) findViewById(ViewIds.accountInput);
		passwordInput = (EditText) findViewById(ViewIds.passwordInput);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
