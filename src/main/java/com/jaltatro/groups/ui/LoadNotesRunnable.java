/*
 * Reads every saved QuestionNoteBook row from the local database into the review screen's notes
 * field. It then sends an empty message with what 0 so that ReviewHandler builds the list.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;

import com.jaltatro.groups.bean.QuestionNoteBook;

import org.kymjs.aframe.database.KJDB;

/**
 * @description 加载数据库并展示笔记
 */
final class LoadNotesRunnable implements Runnable {
	final ReviewAct act;
	
	private final Handler handler;
	
	LoadNotesRunnable(ReviewAct reviewAct, Handler handler) {
		this.act = reviewAct;
		this.handler = handler;
	}

	@Override
	public final void run() {
		KJDB kjdb = KJDB.create(act);
		act.notes = kjdb.findAll(QuestionNoteBook.class);
		System.out.println("questionNoteBooks.size(): " + act.notes.size());
		// The message is sent after notes is assigned, so the handler sees the loaded list.
		handler.sendEmptyMessage(0);
	}
}
