/*
 * Click listener attached to each comment row, holding the CommentAdapter that created it.
 */
package com.jaltatro.groups.adapter;

import android.view.View;

final class CommentItemClickListener implements View.OnClickListener {

	final CommentAdapter adapter;

	CommentItemClickListener(final CommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View source) {
		
	}

}
