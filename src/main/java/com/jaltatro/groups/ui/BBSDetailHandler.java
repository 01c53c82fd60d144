/*
 * Fills a post-detail screen once its data is ready. A message with what == 1 copies the title,
 * author, time and content from the BBSDetail's detailBean into its text views and wires the
 * delete button. It then reveals that button, and hides the nickname view, when the author matches
 * the stored user id.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.ViewIds;

final class BBSDetailHandler extends Handler {
	final BBSDetail detail;

	BBSDetailHandler(BBSDetail detail) {
		super();
		this.detail = detail;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Other message codes are ignored. detailBean must be set before what == 1 is sent,
		// because every getter below reads from it.
		if (msg.what == 1) {
			TextView tvBBSTill = (TextView)detail.findViewById(ViewIds.bbs_title);
			tvBBSTill.setText(detail.detailBean.getTitle());
			TextView tvBBSUser = (TextView)detail.findViewById(ViewIds.bbs_author);
			tvBBSUser.setText(detail.detailBean.getAuthor());
			TextView tvBBSTime = (TextView)detail.findViewById(ViewIds.bbs_time);
			tvBBSTime.setText(detail.detailBean.getAddtime());
			TextView tvBBSContent = (TextView)detail.findViewById(ViewIds.bbs_content);
			tvBBSContent.setText(detail.detailBean.getContent());

			Button btDeleteBBS = (Button)detail.findViewById(ViewIds.bt_delete_bbs);
			TextView tvNickName = (TextView)detail.findViewById(ViewIds.tv_nickname);
			btDeleteBBS.setOnClickListener(new DeleteBBSClickListener(this));
			
			// 自己发的帖子才显示删除按钮
			if (detail.detailBean.getAuthor().equalsIgnoreCase(PrefsHelper.getUserId(detail))) {
				btDeleteBBS.setVisibility(View.VISIBLE);
				tvNickName.setVisibility(View.GONE);
			}
		}
	}
}
