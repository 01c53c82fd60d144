/*
 * Dialog button handler that submits a reply to a teacher advice. Empty input is rejected with a
 * toast. Otherwise the reply text and the advice title are encoded and passed, with the advice's
 * user id, advice id and level, to the page's sendReply.
 */
package com.jaltatro.groups.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;

final class ReplySubmitClickListener implements DialogInterface.OnClickListener
{
	final ViewTeacherAdviceDetail	page;

	private final EditText			input;

	ReplySubmitClickListener(final ViewTeacherAdviceDetail page, final EditText input)
	{
		this.page = page;
		this.input = input;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		String reply = this.input.getText().toString();

		if (StringUtils.isEmpty(reply))
		{
			ToastUtil.show(this.page, "回复内容不能为空！");
		}
		else
		{
			// The advice title is what gets sent as the teacher name argument.
			String teachername = this.page.adviceBean.getTitle();
			final String adviceid = this.page.adviceBean.getAdvice_id();

			final String level = this.page.adviceBean.getLevel();
			// If encoding the reply throws, the title line is skipped and both go raw. If only the
			// title fails, the reply is already encoded.
			try
			{
				reply = StringUtils.encode(reply);
				teachername = StringUtils.encode(teachername);
			}
			catch (final Exception e1)
			{
				e1.printStackTrace();
			}
			this.page.sendReply(this.page.adviceBean.getUserid(),
			        teachername,
			        reply,
			        adviceid,
			        level);
		}

	}
}
