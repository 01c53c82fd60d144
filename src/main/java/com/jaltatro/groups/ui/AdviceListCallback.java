/*
 * Handles the response for the teacher advice list. The body is parsed as a JSON array of
 * ViewTeacherAdviceBean, and each item is appended to the page's adviceList. The page's
 * adviceListHandler is then sent message 1, or -1 if anything in parsing throws.
 */
package com.jaltatro.groups.ui;

import com.alibaba.fastjson.JSONObject;
import com.jaltatro.groups.bean.ViewTeacherAdviceBean;
import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

import java.util.List;

final class AdviceListCallback extends ResponseCallback
{
	final ViewTeacherAdviceDetail	page;

	AdviceListCallback(final ViewTeacherAdviceDetail page)
	{
		this.page = page;
	}

	@Override
	protected final void onFailure()
	{
	}

	@Override
	protected final void onSuccess(final HttpResult httpResult)
	{
		System.out.println("res.getString(): " + httpResult.getString());
		try
		{
			final String rawJson = httpResult.getString();
			System.out.println("rawJson: " + rawJson);

			// Parsing expects a top-level JSON array; an object or malformed text throws, and the
			// catch sends -1.
			final List<ViewTeacherAdviceBean> items = JSONObject.parseArray(rawJson,
			        ViewTeacherAdviceBean.class);

			System.out.println("news: " + items.size());

			for (int i = 0; i < items.size(); i++)
			{
				// Items are appended, not replaced, so a second response adds to any entries
				// already in the list.
				this.page.adviceList.add(items.get(i));

				System.out.println("-----> viewResults.get(i):  " + i + items.get(i));
			}

			this.page.adviceListHandler.sendEmptyMessage(1);
		}
		catch (final Exception e)
		{
			this.page.adviceListHandler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}
}
