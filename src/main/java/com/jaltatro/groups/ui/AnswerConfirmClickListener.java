/*
 * On click, reads the session user and shows a dialog giving the user's coin balance and the coin
 * cost of answering again, taken from the page's title. Confirm hands off to
 * ConfirmAnswerClickListener, which requests the charge; cancel goes to CancelAnswerClickListener.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.bean.UserInfo;
import com.jaltatro.groups.app.AppSession;
import com.zf.iosdialog.widget.AlertDialog;

final class AnswerConfirmClickListener implements View.OnClickListener
{
	final View_Answer_Act	page;

	AnswerConfirmClickListener(final View_Answer_Act page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(final View v)
	{
		// A cost that is not an integer makes parseInt throw; the exception is caught and printed,
		// so no dialog appears.
		try
		{
			final UserInfo user = AppSession.getUserInfo(this.page);

			final AlertDialog alert2 = new AlertDialog(this.page)
			        .builder()
			        .setTitle("温馨提示")
			        .setMsg("你共有"
			                + user.getLastMoney()
			                + "个金币，再做一次只需要，"
			                + Integer.parseInt(this.page.title.getCost())
			                + "个金币.")
			        .setPositiveButton("确认做题", new ConfirmAnswerClickListener(this))
			        .setNegativeButton("取消", new CancelAnswerClickListener(this));
			alert2.show();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}
