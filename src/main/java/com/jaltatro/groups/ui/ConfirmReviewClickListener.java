/*
 * Positive button of the review dialog: stamps the activity's sourceId, then starts the upload
 * only if the balance captured earlier covers activity.cost.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.support.ToastUtil;

final class ConfirmReviewClickListener
    implements View.OnClickListener
{

    ConfirmReviewClickListener(ReviewOptionClickListener cteoptionclicklistener, int i)
    {
    	listener = cteoptionclicklistener;
        balance = i;
    }

    @Override
    public final void onClick(View view)
    {
        System.out.println("\u786E\u8BA4\u8BC4\u9605");
        // sourceId is set before the check; startUpload receives it, and FtpStatusHandler later
        // passes the same field to requestMark.
        listener.activity.sourceId = "pingfen";
        // cost is 100 here because ReviewOptionClickListener sets it before showing this dialog:
        // balance 80 only shows the toast, while balance 150 uploads.
        if(balance < listener.activity.cost)
        {
            ToastUtil.show(listener.activity, "\u91D1\u5E01\u4E0D\u8DB3\uFF0C\u8BF7\u5145\u503C");
        } else
        {
            Submite_Ans_Act.startUpload(listener.activity, listener.activity.cost, listener.activity.sourceId);
        }
    }

    private final int balance;
    final ReviewOptionClickListener listener;
}
