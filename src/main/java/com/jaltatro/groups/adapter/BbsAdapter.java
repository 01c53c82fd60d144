/*
 * Binds a list of BBS posts to list rows that show each post's title and reply count. getView
 * inflates the row layout only when no recycled view is offered and caches its two text views in a
 * BbsHolder stored as the view's tag. It then fills those views from the post at that position.
 * Each row's click goes to a new BbsClickListener, which reads this adapter's context to open the
 * post's detail screen.
 */
package com.jaltatro.groups.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltatro.groups.app.R;
import com.jaltatro.groups.bean.BBS;
import com.jaltatro.groups.support.ImageLoader;

import java.util.List;

public final class BbsAdapter extends BaseAdapter {

	/**
	 * Package-visible so that BbsClickListener can start activities through it.
	 */
	Context context;
	private int layoutId;
	private List items;
	private LayoutInflater inflater;
	private BbsCallback callbackHolder = null;
	private ImageLoader imageLoader;

	public BbsAdapter(Context context, List items, int layoutId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.items = items;
		this.imageLoader = new ImageLoader(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_default_userlogo));
	}

	@Override
	public int getCount() {
		// Both branches give the list size, so items must be non-null whenever the list asks for a
		// count.
		return items.size() == 0 ? 0 : items.size();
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
		BbsHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new BbsHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			holder.commentsView = (TextView) convertView.findViewById(R.id.item_reply_count);
			convertView.setTag(holder);
		} else {
			holder = (BbsHolder) convertView.getTag();
		}
		
		// The cast requires every element of items to be a BBS.
		final BBS bbs = (BBS) items.get(position);
		holder.titleView.setText(bbs.getTitle());
		// Appends the Chinese word for replies, so a post with 12 comments shows 12回复.
		holder.commentsView.setText(bbs.getComments() + "回复");
		
		// A new listener on each bind ties the row to its current post, so a recycled view opens
		// the post it now shows.
		convertView.setOnClickListener(new BbsClickListener(this, bbs));
		
		return convertView;
	}
}
