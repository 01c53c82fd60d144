/*
 * Parses the whole reply body with fastjson into one NewsDetailBean and posts it as the obj of
 * message 1 to NewsDetail's dataHandler, which fills the views on its thread. Transport failures
 * are ignored. There is no try block here, so any exception from parsing leaves onSuccess to its
 * caller.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;
import com.alibaba.fastjson.JSONObject;
import com.jaltatro.groups.bean.NewsDetailBean;

final class NewsDetailCallback extends ResponseCallback {
	
	 NewsDetailCallback(NewsDetail newsDetail)
	    {
	        this.newsDetail = newsDetail;
	    }

	    @Override
	    protected final void onFailure()
	    {
	    }

	    @Override
	    protected final void onSuccess(HttpResult res)
	    {
	        String rawJson;
	        System.out.println((new StringBuilder("res.getString(): ")).append(res.getBody()).toString());
	        rawJson = res.getBody();
	        System.out.println((new StringBuilder("rawJson: ")).append(rawJson).toString());
	        System.out.println((new StringBuilder("rawJson: ")).append(rawJson).toString());
	        // The body is the detail object itself, not an object wrapping a "list" field as in
	        // the list replies.
	        NewsDetailBean news = JSONObject.parseObject(rawJson, NewsDetailBean.class);
			Message msg = new Message();
	        msg.what = 1;
	        msg.obj = news;
	        newsDetail.dataHandler.sendMessage(msg);
	    }

	final NewsDetail newsDetail;
}
