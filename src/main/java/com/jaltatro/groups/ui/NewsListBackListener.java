/*
 * Back-button handler for NewsListAct: a click finishes the activity.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class NewsListBackListener implements View.OnClickListener {
	
	NewsListBackListener(NewsListAct news) {
		newsListActivity = news;
	}

	public final void onClick(View view) {
		newsListActivity.finish();
	}

	final NewsListAct newsListActivity;
}
