/*
 * Finishes the start-answer request on TitleDetail, always dismissing the loading dialog first. On
 * what 0 it refreshes the session user, clears the cached answer folder for the current level and
 * file, and opens BeganToAnswerAct with the title. On -1 it shows a retry toast.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.widget.LoadingDialog;
import com.jaltatro.groups.zipdownloader.util.ExternalStorage;

final class StartAnswerHandler extends android.os.Handler
{
	final TitleDetail	page;

	StartAnswerHandler(final TitleDetail page)
	{
		this.page = page;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);

		LoadingDialog.dismissDialog();

		if (msg.what == 0)
		{
			AppSession.refreshUserInfo(this.page);

			// Clearing is best effort: an exception is printed and the new screen still opens.
			try
			{

				// Example: level value L and fileName F give the relative path
				// 3E/Recorder/Answer/L/F/.
				ExternalStorage.clearSDCache(this.page,
				        "3E/Recorder/Answer/" + EEEConstant.NOW_LEVE + "/" + this.page.fileName
				                + "/");

			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}

			final Intent in = new Intent(this.page, BeganToAnswerAct.class);
			final Bundle mBundle = new Bundle();
			mBundle.putSerializable("title", this.page.title);
			in.putExtras(mBundle);
			// Unlike AnswerResultHandler, this page is not finished, so going back returns to
			// TitleDetail.
			this.page.startActivity(in);
		}
		else if (msg.what == -1)
		{
			ToastUtil.show(this.page, "请重试！");
		}
	}
}
