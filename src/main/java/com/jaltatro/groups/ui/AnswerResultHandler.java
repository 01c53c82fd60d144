/*
 * Completes the answer-charge flow on View_Answer_Act, always dismissing the loading dialog first.
 * On what 0 it refreshes the session user, starts BeganToAnswerAct with the title and closes the
 * current page. On -1 it shows a retry toast.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.widget.LoadingDialog;

final class AnswerResultHandler extends Handler
{
	final View_Answer_Act	page;

	AnswerResultHandler(final View_Answer_Act page)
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
			// Reloads the cached user info after the successful charge.
			AppSession.refreshUserInfo(this.page);

			final Intent in = new Intent(this.page, BeganToAnswerAct.class);

			final Bundle mBundle = new Bundle();
			mBundle.putSerializable("title", this.page.title);
			in.putExtras(mBundle);
			this.page.startActivity(in);
			// Finishing removes this page from the back stack, so going back from the new screen
			// skips it.
			this.page.finish();
		}
		else if (msg.what == -1)
		{
			ToastUtil.show(this.page, "请重试！");
		}
	}
}
