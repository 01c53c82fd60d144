/*
 * Positive button of the redo dialog: asks Submite_Ans_Act.requestMarkWithoutRecord to charge the
 * cost that RedoClickListener already checked against the balance.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.PrefsHelper;

final class ConfirmRedoClickListener
    implements View.OnClickListener
{

    ConfirmRedoClickListener(RedoClickListener ctpayctlistitemclicklistener, int i)
    {
    	listener = ctpayctlistitemclicklistener;
        cost = i;
    }

    @Override
    public final void onClick(View view)
    {
        // Same argument shape as ConfirmPracticeClickListener: user id, EEEConstant.NOW_LEVE, the
        // cost as a decimal string, then "new".
        Submite_Ans_Act.requestMarkWithoutRecord(listener.activity, PrefsHelper.getUserId(listener.activity), EEEConstant.NOW_LEVE, (new StringBuilder()).append(cost).toString(), "new");
    }

    private final int cost;
    final RedoClickListener listener;
}
