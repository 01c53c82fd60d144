/*
 * Asks the post-detail screen to delete the shown post, passing the bbs id from the detailBean
 * that BBSDetailHandler displayed.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class DeleteBBSClickListener implements View.OnClickListener {
	final BBSDetailHandler handler;
	
	DeleteBBSClickListener(BBSDetailHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View arg0) {
		handler.detail.deletePost(handler.detail.detailBean.getBbs_id());
	}
}
