package com.jaltatro.groups.ui;

import android.view.View;

final class CancelRedoClickListener
    implements View.OnClickListener
{

    CancelRedoClickListener(RedoClickListener ctpayctlistitemclicklistener)
    {
    	listener = ctpayctlistitemclicklistener;
    }

    @Override
    public final void onClick(View view)
    {
    }

    final RedoClickListener listener;
}
