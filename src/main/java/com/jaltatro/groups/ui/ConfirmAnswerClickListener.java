/*
 * Confirm button of the answer-again dialog. It asks the page to charge the title's cost for the
 * current user id at level EEEConstant.NOW_LEVE, with type "new".
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.app.PrefsHelper;
import com.app.constant.EEEConstant;

final class ConfirmAnswerClickListener implements View.OnClickListener
{
	final AnswerConfirmClickListener	parent;

	ConfirmAnswerClickListener(final AnswerConfirmClickListener parent)
	{
		this.parent = parent;
	}

	/**
	 * The cost is parsed to int and back to a string, so a non-numeric cost throws here, outside
	 * any catch.
	 */
	@Override
	public final void onClick(final View v)
	{
		// 发送费用扣除的请求
		this.parent.page.consumeCoins(PrefsHelper.getUserId(this.parent.page),
		        EEEConstant.NOW_LEVE,
		        Integer.parseInt(this.parent.page.title.getCost()) + "", "new");
	}
}
