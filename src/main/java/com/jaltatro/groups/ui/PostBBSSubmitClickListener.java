/*
 * Collects the title and content from the post form and encodes both with StringUtils.encode. It
 * passes them, with the saved user id and the activity's product type, to PostBBSAct.postTopic.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.support.StringUtils;

/**
 * @description 提交发表帖子资料
 */
final class PostBBSSubmitClickListener implements View.OnClickListener {

	final PostBBSAct act;

	PostBBSSubmitClickListener(PostBBSAct act) {
		this.act = act;
	}

	@Override
	public final void onClick(View arg0) {
		// If encoding throws, the error is only printed and nothing is posted; the user gets no
		// message.
		try {
			String title = act.titleEdit.getText().toString();
			String content = act.contentEdit.getText().toString();
			title = StringUtils.encode(title);
			content = StringUtils.encode(content);
			PostBBSAct.postTopic(act, title, content, PrefsHelper.getUserId(act),
					act.productType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
