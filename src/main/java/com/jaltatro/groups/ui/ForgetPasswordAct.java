package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.widget.Button;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;

public class ForgetPasswordAct extends BaseActivity_{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int layoutId = Layout.forget_password;
		setContentView(layoutId);
		
		((Button) findViewById(ViewIds.back_button)).setOnClickListener(new ForgetPasswordCloseListener(this));

	}

}
