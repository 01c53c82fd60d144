package com.jaltatro.groups.ui;

import android.view.View;

final class CancelReviewClickListener
    implements View.OnClickListener
{

    CancelReviewClickListener(ReviewOptionClickListener cteoptionclicklistener)
    {
    	listener = cteoptionclicklistener;
    }

    @Override
    public final void onClick(View view)
    {
    }

    final ReviewOptionClickListener listener;
}
