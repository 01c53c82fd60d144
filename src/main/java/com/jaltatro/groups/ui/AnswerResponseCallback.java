/*
 * Turns the coin charge response into a message for the page's partHandler. The message has what 0
 * when the JSON retcode is "0", and -1 for any other retcode, a network failure or unparsable
 * JSON.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

import org.json.JSONObject;

final class AnswerResponseCallback extends ResponseCallback
{
	final View_Answer_Act	page;

	AnswerResponseCallback(final View_Answer_Act page)
	{
		this.page = page;
	}

	@Override
	protected final void onFailure()
	{
		this.page.partHandler.sendEmptyMessage(-1);
	}

	@Override
	protected final void onSuccess(final HttpResult httpResult)
	{
		System.out.println("res.getString(): " + httpResult.getString());

		// A new Message starts with what 0, but every path below sets it explicitly before
		// sending.
		final Message message = new Message();
		try
		{
			final String rawJson = httpResult.getString();
			System.out.println("rawJson: " + rawJson);

			final JSONObject json = new JSONObject(rawJson);

			// A missing retcode key makes getString throw, which is reported as -1.
			final String retcode = json.getString("retcode");

			if (retcode.equalsIgnoreCase("0"))
			{
				// 做题费成功
				message.what = 0;
			}
			else
			{
				message.what = -1;
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			message.what = -1;
		}

		this.page.partHandler.sendMessage(message);
	}
}
