/*
 * Binds Title items to rows that have a level image, a name, a hidden update text and a type
 * badge. The cost string chooses the level background from levelBackgrounds, and the type string
 * chooses between the new and hot badges in typeBackgrounds. Rows are recycled through a
 * TitleHolder kept as the view's tag. Each row's click is handled by a TitleClickListener built
 * for the item it currently shows.
 */
package com.jaltatro.groups.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatro.groups.app.R;
import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.support.ImageLoader;

import java.util.List;

public final class TitleAdapter extends BaseAdapter {

	/**
	 * Indexes 0 to 3 match costs of 10, 20, 30 and 40 in getView.
	 */
	private int levelBackgrounds[] = {R.drawable.ic_no1_bg, R.drawable.ic_no2_bg, R.drawable.ic_no3_bg, R.drawable.ic_no4_bg};
	/**
	 * Index 0 is used when the type is new, and index 1 for every other type.
	 */
	private int typeBackgrounds[] = {R.drawable.ic_new_bg, R.drawable.ic_hot_bg};
	Context context;
	private int layoutId;
	private List items;
	private LayoutInflater inflater;
	private TitleCallback callbackHolder = null;
	private ImageLoader imageLoader;
	
	public TitleAdapter(Context context, List items, int layoutId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.items = items;
		this.imageLoader = new ImageLoader(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_default_userlogo));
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
		TitleHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new TitleHolder();
			holder.levelView = (ImageView) convertView.findViewById(R.id.item_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_title);
			holder.updateView = (TextView) convertView.findViewById(R.id.item_subtitle);
			holder.typeView = (ImageView) convertView.findViewById(R.id.item_badge);
			convertView.setTag(holder);
		} else {
			holder = (TitleHolder) convertView.getTag();
		}
		
		final Title title = (Title) items.get(position);
		
		// Costs are compared as text, ignoring case. A cost of 20 selects levelBackgrounds[1],
		// while a cost outside 10 to 40 sets no background here.
		if ( title.getCost().equalsIgnoreCase("10") ) {
			holder.levelView.setBackgroundResource(levelBackgrounds[0]);
		} else if ( title.getCost().equalsIgnoreCase("20") ) {
			holder.levelView.setBackgroundResource(levelBackgrounds[1]);
		} else if ( title.getCost().equalsIgnoreCase("30") ) {
			holder.levelView.setBackgroundResource(levelBackgrounds[2]);
		} else if ( title.getCost().equalsIgnoreCase("40") ) {
			holder.levelView.setBackgroundResource(levelBackgrounds[3]);
		}
		
		// Concatenating an empty string turns a null name into the text null instead of passing
		// null.
		holder.nameView.setText(title.getName()+"");
		holder.updateView.setText(title.getUpdate()+"");
		// The update text is filled in, but the view is always hidden.
		holder.updateView.setVisibility(View.GONE);
		// The comparison ignores case, so NEW also gets the new badge; every other type, including
		// an empty one, gets the hot badge.
		if ( title.getType().equalsIgnoreCase("new") ) {
			holder.typeView.setBackgroundResource(typeBackgrounds[0]);
		} else {
			holder.typeView.setBackgroundResource(typeBackgrounds[1]);
		}
		
		// A new listener on each bind ties the recycled row to its current title.
		convertView.setOnClickListener(new TitleClickListener(this, title));
		
		return convertView;
	}
	
}
