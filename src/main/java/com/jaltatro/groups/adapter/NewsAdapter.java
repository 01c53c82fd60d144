/*
 * Binds News items to rows that have an icon, a title, a summary and a subtitle. getView inflates
 * or recycles the row and caches its four views in a NewsHolder, then fills in the texts. It
 * builds an image address from the item's icon name and asks the ImageLoader to show that image in
 * the row's image view. Each row gets a NewsClickListener that opens the news detail screen for
 * that item.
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
import com.jaltatro.groups.bean.News;
import com.jaltatro.groups.support.ImageLoader;

import java.util.List;

public final class NewsAdapter extends BaseAdapter {

	Context context;
	private int layoutId;
	private List items;
	private LayoutInflater inflater;
	private NewsCallback callbackHolder = null;
	/**
	 * Built in the constructor with the default user-logo bitmap decoded from resources.
	 */
	private ImageLoader imageLoader;

	public NewsAdapter(Context context, List items, int layoutId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.items = items;
		this.imageLoader = new ImageLoader(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_default_userlogo));
	}

	@Override
	public int getCount() {
		// Both branches give the list size, so items must be non-null.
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
		NewsHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new NewsHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.item_summary);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.item_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (NewsHolder) convertView.getTag();
		}
		
		final News news = (News) items.get(position);
		holder.titleView.setText(news.getTitle());
		holder.contentView.setText(news.getContent());
		// The subtitle is also set from the title, so both views show the same text.
		holder.subtitleView.setText(news.getTitle());		
		
		// Appends the item's icon field to a fixed server prefix; an icon of a.png gives that
		// prefix followed by a.png.
		String imgUrl="http://app.example/app/image/"+news.getIcon();
		System.out.println("imgUrl: "+imgUrl);
		imageLoader.display(imgUrl,holder.imageView);
		
		// A new listener on each bind makes a recycled row open the item it currently shows.
		convertView.setOnClickListener(new NewsClickListener(this, news));
		
		return convertView;
	}
}
