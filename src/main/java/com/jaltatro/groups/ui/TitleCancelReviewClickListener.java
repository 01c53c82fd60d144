/*
 * Cancel button of the review dialog from TitleReviewOptionClickListener; onClick is empty, so
 * nothing is uploaded or charged.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class TitleCancelReviewClickListener
    implements View.OnClickListener
{

    TitleCancelReviewClickListener(TitleReviewOptionClickListener listener)
    {
    	this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
    }

    final TitleReviewOptionClickListener listener;
}
