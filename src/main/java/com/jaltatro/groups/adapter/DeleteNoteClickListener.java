/*
 * Click handler bound to one note that asks the hosting review screen to delete that note by its
 * id_ value.
 */
package com.jaltatro.groups.adapter;

import android.view.View;

import com.jaltatro.groups.bean.QuestionNoteBook;
import com.jaltatro.groups.ui.ReviewAct;

final class DeleteNoteClickListener implements View.OnClickListener {
	
	final QuestionNoteAdapter adapter;
    private final QuestionNoteBook note;
    
    DeleteNoteClickListener(final QuestionNoteAdapter adapter, final QuestionNoteBook note) {
    	this.adapter = adapter;
        this.note = note;
    }
    
    /**
     * The cast needs the adapter's context to be a ReviewAct; with any other context the click
     * throws ClassCastException.
     */
    @Override
    public final void onClick(final View source) {
    	
        ((ReviewAct) adapter.context).deleteNote(note.getId_());
    }
}
