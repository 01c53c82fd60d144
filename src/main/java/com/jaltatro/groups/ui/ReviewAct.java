/*
 * Lists saved question notes. Loading runs on a new background thread that is given a handler
 * bound to this activity, and deleteNote removes one note by id from the KJDB table and then
 * reloads the list.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.jaltatro.groups.adapter.QuestionNoteAdapter;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.QuestionNoteBook;

import java.util.List;

import org.kymjs.aframe.database.KJDB;

public class ReviewAct extends BaseActivity_ {
	ListView listView;
	List notes;
	QuestionNoteAdapter adapter;


	private void loadNotes() {
		ReviewHandler handler = new ReviewHandler(this);
		new Thread(new LoadNotesRunnable(this, handler)).start();
	}

	public final void deleteNote(String id) {
		System.out.println("heheh id： " + id);
		// Doubling single quotes keeps the id inside the SQL string literal, for example a'b
		// becomes a''b; String.valueOf turns a null id into the text null.
		String safeId = String.valueOf(id).replace("'", "''");
		KJDB.create(this).deleteByWhere(QuestionNoteBook.class, "id_='" + safeId + "'");
		// Reloading afterwards makes the list match the table after the delete.
		loadNotes();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.review);
		setupRadioTabs();

		listView = (ListView) findViewById(ViewIds.noteList);
		loadNotes();

	}
}
