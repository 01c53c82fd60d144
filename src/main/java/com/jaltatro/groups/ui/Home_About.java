/*
 * Shows the about layout and sets up the shared tab bar through setupRadioTabs.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;

import com.jaltatro.groups.app.Layout;

public class Home_About extends BaseActivity_ {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.home_about);
		setupRadioTabs();
	}
}
