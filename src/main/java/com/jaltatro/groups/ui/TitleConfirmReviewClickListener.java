/*
 * Positive button of the TitleDetail review dialog: stores a fixed name in uploadedZipName and
 * calls uploadAnswerZip only when the captured balance covers activity.cost.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.support.ToastUtil;

final class TitleConfirmReviewClickListener
    implements View.OnClickListener
{

    TitleConfirmReviewClickListener(TitleReviewOptionClickListener dsoptionclicklistener, int i)
    {
    	listener = dsoptionclicklistener;
        balance = i;
    }

    @Override
    public final void onClick(View view)
    {
        System.out.println("\u786E\u8BA4\u8BC4\u9605");
        listener.activity.uploadedZipName = "pingfen";
        // activity.cost is 100, set by TitleReviewOptionClickListener, so a balance of 99 only
        // toasts and a balance of 100 uploads.
        if(balance < listener.activity.cost)
        {
            ToastUtil.show(listener.activity, "\u91D1\u5E01\u4E0D\u8DB3\uFF0C\u8BF7\u5145\u503C");
        } else
        {
            listener.activity.uploadAnswerZip(listener.activity.cost, listener.activity.uploadedZipName);
        }
    }

    private final int balance;
    final TitleReviewOptionClickListener listener;
}
