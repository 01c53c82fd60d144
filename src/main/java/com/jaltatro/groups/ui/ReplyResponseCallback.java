/*
 * Maps the reply submission response to replyHandler messages. It sends 1 when the JSON retcode
 * equals "0" ignoring case. It sends -1 on network failure, on any other retcode, or when the body
 * is not a JSON object with a retcode.
 */
package com.jaltatro.groups.ui;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

import org.json.JSONObject;

final class ReplyResponseCallback extends ResponseCallback
{
	final ViewTeacherAdviceDetail	page;

	ReplyResponseCallback(final ViewTeacherAdviceDetail page)
	{
		this.page = page;
	}

	@Override
	protected final void onFailure()
	{
		this.page.replyHandler.sendEmptyMessage(-1);
	}

	@Override
	protected final void onSuccess(final HttpResult httpResult)
	{
		System.out.println("res.getString(): " + httpResult.getString());
		try
		{
			final String rawJson = httpResult.getString();
			System.out.println("rawJson: " + rawJson);

			final JSONObject jObject = new JSONObject(rawJson);
			// A missing retcode key throws here and is reported through the catch as -1.
			if (jObject.getString("retcode").equalsIgnoreCase("0"))
			{
				this.page.replyHandler.sendEmptyMessage(1);
			}
			else
			{
				this.page.replyHandler.sendEmptyMessage(-1);
			}
		}
		catch (final Exception e)
		{
			this.page.replyHandler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}
}
