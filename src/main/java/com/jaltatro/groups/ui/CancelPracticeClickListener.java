package com.jaltatro.groups.ui;

import android.view.View;

final class CancelPracticeClickListener
    implements View.OnClickListener
{

    CancelPracticeClickListener(StartPracticeClickListener dsclicklistener)
    {
    	listener = dsclicklistener;
    }

    @Override
    public final void onClick(View view)
    {
    }

    final StartPracticeClickListener listener;
}
