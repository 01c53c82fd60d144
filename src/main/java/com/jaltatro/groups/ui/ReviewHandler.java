/*
 * On a message with what 0, shows the note count and binds the loaded notes to the review list
 * through a new QuestionNoteAdapter using the review_item layout. LoadNotesRunnable fills
 * act.notes before it sends that message.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;

/**
 * @description 加载问题笔记
 */
final class ReviewHandler extends Handler {
	final ReviewAct act;
	
	ReviewHandler(ReviewAct act) {
		super();
		this.act = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			// Logs the first note only when the list is non-empty.
			if (act.notes!= null && act.notes.size() > 0){
				System.out.println("questionNoteBooks: " + act.notes.get(0));
			}
			TextView countText = (TextView) act.findViewById(ViewIds.tv_total);
			countText.setText("一共：" + act.notes.size()
					+ "题");
			// Each what 0 message creates a new adapter, which replaces any earlier one on the
			// list.
			act.adapter = new com.jaltatro.groups.adapter.QuestionNoteAdapter(
					act,
					act.notes,
					Layout.review_item);
			act.listView
					.setAdapter(act.adapter);
			act.adapter.notifyDataSetChanged();
		}
	}
}
