/*
 * Positive button of the practice dialog: charges, through the activity's consumeCoinsNoRecord,
 * the cost that StartPracticeClickListener captured when it built the dialog.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.PrefsHelper;

final class ConfirmPracticeClickListener
    implements View.OnClickListener
{

    ConfirmPracticeClickListener(StartPracticeClickListener dsclicklistener, int i)
    {
    	listener = dsclicklistener;
        cost = i;
    }

    @Override
    public final void onClick(View view)
    {
        // The int cost becomes its decimal string (30 gives "30") because consumeCoinsNoRecord
        // takes the amount as text.
        listener.activity.consumeCoinsNoRecord(PrefsHelper.getUserId(listener.activity), EEEConstant.NOW_LEVE, (new StringBuilder()).append(cost).toString(), "new");
    }

    private final int cost;
    final StartPracticeClickListener listener;
}
