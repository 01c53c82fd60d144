/*
 * Cancel button of the review dialog from ReviewOptionClickListener; onClick is empty, so no
 * upload starts and no coins are spent.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class CancelReviewClickListener
    implements View.OnClickListener
{

    CancelReviewClickListener(ReviewOptionClickListener listener)
    {
    	this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
    }

    final ReviewOptionClickListener listener;
}
