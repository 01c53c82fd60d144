/*
 * Back-button handler for NewsDetail: a click finishes that activity.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class NewsDetailBackListener implements View.OnClickListener {
	
	NewsDetailBackListener(NewsDetail newsDetail) {
		this.newsDetail = newsDetail;
	}

	public final void onClick(View view) {
		newsDetail.finish();
	}

	final NewsDetail newsDetail;
}
