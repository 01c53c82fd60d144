package com.jaltatro.groups.ui;

import android.view.View;

final class TitleCancelReviewClickListener
    implements View.OnClickListener
{

    TitleCancelReviewClickListener(TitleReviewOptionClickListener dsoptionclicklistener)
    {
    	listener = dsoptionclicklistener;
    }

    @Override
    public final void onClick(View view)
    {
    }

    final TitleReviewOptionClickListener listener;
}
