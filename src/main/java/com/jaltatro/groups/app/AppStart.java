package com.jaltatro.groups.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.ui.LoginAct;
import com.jaltatro.groups.ui.MainActivity_GoWhere;

/** The launcher: shows the splash, then the main screen for a stored user, else the login. */
public class AppStart extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, Layout.splash, null);
		setContentView(view);
		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(2000);
		animation.setAnimationListener(new SplashAnimationListener(this));
		view.startAnimation(animation);
	}

	/** Goes on once the splash has played. */
	static void redirectTo(AppStart host) {
		Class<?> next = StringUtils.isEmpty(PrefsHelper.getUserId(host)) ? LoginAct.class : MainActivity_GoWhere.class;
		host.startActivity(new Intent(host, next));
		host.finish();
	}
}
