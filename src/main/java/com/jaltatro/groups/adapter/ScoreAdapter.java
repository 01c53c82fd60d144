/*
 * Shows Score records as rows of three text fields: cszh, name and chj. Callers can swap the
 * backing list through setScores, which calls notifyDataSetChanged so the list redraws. Rows are
 * recycled through a ScoreHolder kept as the view's tag, and no click listener is attached to
 * them.
 */
package com.jaltatro.groups.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltatro.groups.app.R;
import com.jaltatro.groups.bean.Score;

import java.util.List;

public final class ScoreAdapter extends BaseAdapter {

	private Context context;
	private int layoutId;
	private List items;
	private LayoutInflater inflater;
	private ScoreCallback callbackHolder = null;
	
	public ScoreAdapter(Context context, List items, int layoutId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.items = items;
	}

	/**
	 * Replaces the list reference, not its contents; null is accepted because getCount treats it
	 * as empty.
	 */
	public void setScores(List scoreList) {
		items = scoreList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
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
		ScoreHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new ScoreHolder();
			holder.cszhView = (TextView) convertView.findViewById(R.id.item_label);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
			// The chj value goes into the view with the item_time id.
			holder.chjView = (TextView) convertView.findViewById(R.id.item_time);
			convertView.setTag(holder);
		} else {
			holder = (ScoreHolder) convertView.getTag();
		}
		
		final Score score = (Score) items.get(position);
		System.out.println("score: "+score);
		// If setting the text throws, the error is printed and the row is still returned.
		try {
			holder.cszhView.setText(score.getCszh());  
			holder.nameView.setText(score.getName());
			holder.chjView.setText(score.getChj());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return convertView;
	}
	
}
