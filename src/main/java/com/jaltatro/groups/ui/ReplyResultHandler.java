/*
 * Shows the reply outcome on ViewTeacherAdviceDetail. On 1 it shows a success toast and closes the
 * page. On -1 it shows a failure toast and the page stays open for another attempt.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.support.ToastUtil;

final class ReplyResultHandler extends Handler
{
	final ViewTeacherAdviceDetail	page;

	ReplyResultHandler(final ViewTeacherAdviceDetail page)
	{
		this.page = page;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);

		if (msg.what == 1)
		{
			ToastUtil.show(this.page, "回复成功！");

			this.page.finish();
		}
		else if (msg.what == -1)
		{
			ToastUtil.show(this.page, "回复失败！");
		}
	}
}
