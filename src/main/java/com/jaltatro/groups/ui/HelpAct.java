/*
 * Shows the help layout and sets up the shared tab bar through the base class's setupRadioTabs.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;

import com.jaltatro.groups.app.Layout;

public class HelpAct extends BaseActivity_ {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.help);
		setupRadioTabs();
	}

}
