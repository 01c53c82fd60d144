/*
 * Lists QuestionNoteBook entries, showing each note's type and add time along with a delete icon.
 * Row views are recycled through a QuestionHolder kept as the view's tag. On every bind, the
 * delete icon gets a DeleteNoteClickListener and the whole row gets a ReviewDetailClickListener,
 * both built for that row's note.
 */
package com.jaltatro.groups.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatro.groups.app.R;
import com.jaltatro.groups.bean.QuestionNoteBook;

import java.util.List;

public final class QuestionNoteAdapter extends BaseAdapter {

	Context context;
	private int layoutId = 0;
	private List items;
	private LayoutInflater inflater;

	public QuestionNoteAdapter(Context context, List items, int layoutId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of throwing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new QuestionHolder();
			holder.typeView = (TextView) convertView.findViewById(R.id.item_title);
			holder.addTimeView = (TextView) convertView.findViewById(R.id.item_time);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.item_delete);
			convertView.setTag(holder);
		} else {
			holder = (QuestionHolder) convertView.getTag();
		}
		
		 final QuestionNoteBook note = (QuestionNoteBook) items.get(position);
		 System.out.println("favorite: " +note);
		// If setting the text throws, the exception is printed and the bind goes on, so both
		// listeners are still attached.
		try {
			// A missing type or time shows the literal text null, so a recycled row never keeps
			// the previous note's text.
			holder.typeView.setText(note.getType()!=null?note.getType():"null");  
			holder.addTimeView.setText(note.getAddTime()!=null?note.getAddTime():"null");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// New listeners on every bind replace the ones left from the row's previous note.
		holder.deleteView.setOnClickListener(new DeleteNoteClickListener(this, note));
		
		convertView.setOnClickListener(new ReviewDetailClickListener(this, note));
		
		return convertView;
	}
}
