/*
 * Negative-button handler for the practice dialog that StartPracticeClickListener builds; onClick
 * is empty, so cancelling charges no coins.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class CancelPracticeClickListener
    implements View.OnClickListener
{

    CancelPracticeClickListener(StartPracticeClickListener listener)
    {
    	this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
    }

    final StartPracticeClickListener listener;
}
