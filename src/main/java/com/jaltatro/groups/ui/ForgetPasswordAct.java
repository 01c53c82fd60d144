/*
 * Shows the forgot-password screen; its back button gets a ForgetPasswordCloseListener that
 * receives this activity.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.widget.Button;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;

public class ForgetPasswordAct extends BaseActivity_{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.forget_password);
		
		((Button) findViewById(ViewIds.back_button)).setOnClickListener(new ForgetPasswordCloseListener(this));

	}

}
