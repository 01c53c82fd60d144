package com.jaltatro.groups.adapter;

import android.view.View;

import com.jaltatro.groups.bean.QuestionNoteBook;
import com.jaltatro.groups.ui.ReviewAct;

final class ReviewClickListener implements View.OnClickListener {
	
	final QuestionNoteAdapter adapter;
    private final QuestionNoteBook favorite;
    
    ReviewClickListener(final QuestionNoteAdapter adapter, final QuestionNoteBook favorite) {
    	this.adapter = adapter;
        this.favorite = favorite;
    }
    
    @Override
    public final void onClick(final View source) {
    	
        ((ReviewAct) adapter.context).deleteNote(favorite.getId_());
    }
}
