/*
 * Opens NewsDetail when a news row is tapped, putting the item's pid under the key pid and its
 * title under the key title.
 */
package com.jaltatro.groups.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltatro.groups.bean.News;
import com.jaltatro.groups.ui.NewsDetail;

final class NewsClickListener implements View.OnClickListener {
	
	final NewsAdapter adapter;
    private final News news;
    
    NewsClickListener(final NewsAdapter adapter, final News news) {
    	this.adapter = adapter;
        this.news = news;
    }
    
    @Override
    public final void onClick(final View source) {
    	
		// Reads the adapter's package-visible context to build and start the intent.
		Intent intent = new Intent(adapter.context, NewsDetail.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("pid", news.getPid());
		bundle.putString("title", news.getTitle());
		intent.putExtras(bundle);
        adapter.context.startActivity(intent);
        
    }
    
}
