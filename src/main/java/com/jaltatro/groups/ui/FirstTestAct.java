/*
 * Shows the pre-test screen, reads the chosen Title and the mock-exam flag from the intent, and
 * wires the start button to FirstTestClickListener. showLoadingAndStart shows a loading dialog and
 * sends message 0 to FirstTestHandler, which holds this activity.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.widget.LoadingDialog;

public class FirstTestAct extends BaseActivity_ {
	Title title;
	boolean isMockExam;
	Handler handler = new FirstTestHandler(this);

	void showLoadingAndStart() {
		LoadingDialog.show(this);
		Message message = new Message();
		message.what = 0;
		handler.sendMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int layoutId = Layout.first_test;
		setContentView(layoutId);
		// Without extras this throws and is caught, leaving title null and isMockExam false.
		try {
			title = (Title) getIntent().getExtras().getSerializable("title");
			isMockExam = getIntent().getExtras().getBoolean("isToMoKao");
		} catch (Exception e) {
			e.printStackTrace();
		}
		((Button) findViewById(ViewIds.start_test_button))
				.setOnClickListener(new FirstTestClickListener(this));

	}

}
