/*
 * Parses the "list" array of the reply into News beans, appends them to NewsListAct's newsList and
 * posts message 1 to listHandler, which tells the adapter to redraw. Transport failures and parse
 * errors are dropped without any message.
 */
package com.jaltatro.groups.ui;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;
import com.jaltatro.groups.bean.News;

import java.util.List;

import org.json.JSONObject;

final class NewsListCallback extends ResponseCallback {
	
	NewsListCallback(NewsListAct newsListActivity) {
		this.newsListActivity = newsListActivity;
	}

	@Override
	protected final void onFailure() {
	}

	@Override
	protected final void onSuccess(HttpResult res) {
		String rawJson;
		List news;
		int i;
		try {
			System.out.println((new StringBuilder("res.getString(): "))
					.append(res.getBody()).toString());
			rawJson = res.getBody();
			System.out.println((new StringBuilder("rawJson: ")).append(rawJson)
					.toString());
			JSONObject all = new JSONObject(rawJson);
			String list = all.getString("list");
			news = com.alibaba.fastjson.JSONObject.parseArray(list,
					News.class);
			System.out.println((new StringBuilder("news: ")).append(
					news.size()).toString());
			// Items are appended without clearing, unlike in BbsCommentCallback, so each reply
			// adds to what is already in newsList.
			for (i = 0; i < news.size(); i++)
				newsListActivity.newsList.add(news.get(i));

			newsListActivity.listHandler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final NewsListAct newsListActivity;
}
