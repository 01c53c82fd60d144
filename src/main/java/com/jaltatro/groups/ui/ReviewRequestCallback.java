/*
 * Turns the reply to a TitleDetail request into a message for its ftpStatusHandler. The code is 0
 * when the JSON retcode is "0", and -2 when the request fails, the retcode differs, or the body is
 * not valid JSON.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

import org.json.JSONObject;

final class ReviewRequestCallback extends ResponseCallback
{
	final TitleDetail	detail;

	ReviewRequestCallback(final TitleDetail detail)
	{
		this.detail = detail;
	}

	@Override
	protected final void onFailure()
	{
		this.detail.ftpStatusHandler.sendEmptyMessage(-2);
	}

	@Override
	protected final void onSuccess(final HttpResult httpResult)
	{
		// getString() is called here for the log and again below for parsing.
		System.out.println("res.getString(): " + httpResult.getString());

		final Message msg = new Message();

		try
		{
			final String rawJson = httpResult.getString();
			System.out.println("rawJson: " + rawJson);

			final JSONObject result = new JSONObject(rawJson);

			if (result.getString("retcode").equalsIgnoreCase("0"))
			{
				msg.what = 0;
			}
			else
			{
				msg.what = -2;
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();

			msg.what = -2;
		}

		// Sent after the try, so each reply yields exactly one message whichever branch ran.
		this.detail.ftpStatusHandler.sendMessage(msg);

	}
}
