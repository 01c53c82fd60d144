/*
 * The images of a MyAdGallery: each item is a drawable resource id. With more than one item the
 * list repeats without end, position p showing item p % size, so the gallery can keep stepping
 * right.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	private final Context context;
	private final List items;

	public GalleryAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size() > 1 ? Integer.MAX_VALUE : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setImageResource(((Integer) getItem(position)).intValue());
		return imageView;
	}
}
