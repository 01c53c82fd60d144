/*
 * Shows the comments of a BBS post, one row for each BBSDetailCommentBean, with its author, time
 * and content text. Rows are recycled: a row is inflated only when no convertView is given, and
 * its three text views are cached in a CommentHolder kept as the view's tag. Later binds read the
 * holder back from the tag and refill it from the comment at that position. Every bind attaches a
 * fresh CommentItemClickListener that holds this adapter.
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
import com.jaltatro.groups.bean.BBSDetailCommentBean;
import com.jaltatro.groups.support.ImageLoader;

import java.util.List;

public final class CommentAdapter extends BaseAdapter {

	private Context context;
	private int layoutId;
	private List items;
	private LayoutInflater inflater;
	private CommentCallback callbackHolder = null;
	private ImageLoader imageLoader;

	public CommentAdapter(Context context, List items, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.items = items;
		this.imageLoader = new ImageLoader(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_default_userlogo));
	}

	@Override
	public int getCount() {
		// items must be non-null; an empty list gives zero rows.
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
		CommentHolder holder = null;
		if (convertView == null) {
			// With a null parent, the inflater drops the layout params declared on the row
			// layout's root.
			convertView = inflater.inflate(layoutId, null);
			holder = new CommentHolder();
			// The author text goes into the row view with the item_title id.
			holder.authorView = (TextView) convertView.findViewById(R.id.item_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_time);
			holder.contentView= (TextView) convertView.findViewById(R.id.item_content);
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}
		
		// Every element of items must be a BBSDetailCommentBean, or this cast throws
		// ClassCastException.
		BBSDetailCommentBean comment = (BBSDetailCommentBean) items.get(position);
		
		holder.authorView.setText(comment.getAuthor());
		holder.contentView.setText(comment.getContent());
		holder.timeView.setText(comment.getAddtime());
		
		convertView.setOnClickListener(new CommentItemClickListener(this));
		
		return convertView;
	}
}
