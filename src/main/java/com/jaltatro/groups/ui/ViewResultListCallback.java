/*
 * Loads recent results for TitleDetail. The response must be a JSON object whose "list" field
 * holds an array of ViewResult. Each entry is appended to the page's items before
 * recentResultHandler gets message 1.
 */
package com.jaltatro.groups.ui;

import com.jaltatro.groups.bean.ViewResult;
import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

import java.util.List;

import org.json.JSONObject;

final class ViewResultListCallback extends ResponseCallback
{
	final TitleDetail	page;

	ViewResultListCallback(final TitleDetail page)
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

			// A missing list key or a body that is not an object throws; the catch only prints it,
			// so the handler gets no message.
			final String ret = new JSONObject(rawJson).getString("list");

			// Two JSON libraries are used here: org.json extracts the list as text and fastjson
			// maps that text to beans.
			final List<ViewResult> items = com.alibaba.fastjson.JSONObject.parseArray(ret,
			        ViewResult.class);

			for (int i = 0; i < items.size(); i++)
			{
				this.page.items.add(items.get(i));
			}

			this.page.recentResultHandler.sendEmptyMessage(1);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}
