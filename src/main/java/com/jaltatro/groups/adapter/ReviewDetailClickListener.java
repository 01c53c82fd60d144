/*
 * Opens ReviewDetailAct for one question note when its row is tapped, passing the whole
 * QuestionNoteBook as a serializable extra under the key questionNoteBook.
 */
package com.jaltatro.groups.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltatro.groups.bean.QuestionNoteBook;
import com.jaltatro.groups.ui.ReviewDetailAct;

final class ReviewDetailClickListener implements View.OnClickListener {
	
	final QuestionNoteAdapter adapter;
    private final QuestionNoteBook note;
    
    ReviewDetailClickListener(final QuestionNoteAdapter adapter, final QuestionNoteBook note) {
    	this.adapter = adapter;
        this.note = note;
    }
    
    @Override
    public final void onClick(final View source) {
    	
		Intent intent = new Intent(adapter.context, ReviewDetailAct.class);
		Bundle bundle = new Bundle();
		// putSerializable requires QuestionNoteBook to be Serializable, and the detail screen must
		// read it back under this exact key.
		bundle.putSerializable("questionNoteBook", note);
		intent.putExtras(bundle);
        adapter.context.startActivity(intent);
        
    }

}
