/*
 * Closes the post-writing screen without sending anything when cancel is tapped.
 */
package com.jaltatro.groups.ui;

import android.view.View;

/**
 * @description 取消发表
 */
final class PostBBSCancelClickListener implements View.OnClickListener {
	final PostBBSAct act;
	
	PostBBSCancelClickListener(PostBBSAct act) {
		this.act = act;
	}

	@Override
	public final void onClick(View arg0) {
		act.finish();
	}
}
