/*
 * On message 1, fills NewsDetail from the NewsDetailBean in msg.obj. The cover image is loaded
 * through imageHelper from a fixed image base path joined with the bean's pic value. Title,
 * keyword, add time and content are copied into their text views.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.bean.NewsDetailBean;

final class NewsDetailHandler extends Handler {
	
	NewsDetailHandler(NewsDetail newsDetail) {
		this.newsDetail = newsDetail;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			NewsDetailBean news = (NewsDetailBean) msg.obj;
			// pic is appended as it stands, so it must be a name relative to the image base path.
			String imgUrl = (new StringBuilder(
					"http://app.service.example/app/image/")).append(news.getPic())
					.toString();
			System.out.println((new StringBuilder("imgUrl: ")).append(imgUrl)
					.toString());
			newsDetail.imageHelper.display(imgUrl, newsDetail.coverImage);
			newsDetail.newsTitleText.setText(news.getTitle());
			newsDetail.keywordText.setText(news.getKeyword());
			newsDetail.addTimeText.setText(news.getAddtime());
			newsDetail.contentText.setText(news.getContent());
		}
	}

	final NewsDetail newsDetail;
}
