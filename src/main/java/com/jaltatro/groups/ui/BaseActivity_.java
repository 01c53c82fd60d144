/*
 * Common base activity. On create it keeps the screen on, stores the AppContext, builds an
 * ImageLoader with a default bitmap and registers itself with AppActivityManager; it unregisters
 * on destroy. While in the foreground it holds a full wake lock, taken in onResume and released in
 * onPause. Subclasses call setupRadioTabs after setContentView to attach the four bottom
 * navigation listeners.
 */
package com.jaltatro.groups.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.jaltatro.groups.app.AppActivityManager;
import com.jaltatro.groups.app.AppContext;
import com.jaltatro.groups.app.DrawableRes;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.support.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity_ extends Activity {

	private boolean created = true;
	private boolean visible = true;
	protected AppContext appContext;
	protected ImageLoader imageCache;
	
	PowerManager pm = null;
	PowerManager.WakeLock mWakeLock = null;
	
	/**
	 * Must run after the subclass has set a layout that contains all four radio buttons; otherwise
	 * findViewById returns null and setting a listener throws.
	 */
	public final void setupRadioTabs() {
		System.out.println("titileDetail");
		RadioButton r1 = ((RadioButton)this.findViewById(ViewIds.radio_go_where));
		RadioButton r2 = ((RadioButton)this.findViewById(ViewIds.radio_online_teacher));
		RadioButton r3 = ((RadioButton)this.findViewById(ViewIds.radio_review));
		RadioButton r4 = ((RadioButton)this.findViewById(ViewIds.radio_more));

		
		r1.setOnCheckedChangeListener(new NavGoWhereListener(this));
		r2.setOnCheckedChangeListener(new NavOnlineTeacherListener(this));
		r3.setOnCheckedChangeListener(new NavReviewListener(this));
		r4.setOnCheckedChangeListener(new NavMoreListener(this));
		
	}
	
	public static List activityStack = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_KEEP_SCREEN_ON keeps the display on only while this window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		appContext = (AppContext) this.getApplication();
		imageCache = new ImageLoader(this.getApplicationContext(),
				BitmapFactory.decodeResource(
						this.getApplicationContext().getResources(),
						DrawableRes.default_image));
		created = true;

		AppActivityManager.getInstance().addActivity(this);

	}

	protected void onDestroy() {
		super.onDestroy();
		AppActivityManager.getInstance().removeActivity(this);
	};

	protected void onPause() {
		super.onPause();
		if (mWakeLock != null) {
			mWakeLock.release();
			mWakeLock = null;
		}

	}

	protected void onResume() {
		super.onResume();
		// The null check pairs with onPause clearing the field, so each resume acquires one lock
		// and the next pause releases it; ACQUIRE_CAUSES_WAKEUP also turns the screen on when the
		// lock is acquired.
		if (mWakeLock == null) {
			mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
					PowerManager.FULL_WAKE_LOCK
							| PowerManager.ACQUIRE_CAUSES_WAKEUP,
					"PostLocationService");
			if (mWakeLock != null) {
				mWakeLock.acquire();
			}
		}
	};
}
