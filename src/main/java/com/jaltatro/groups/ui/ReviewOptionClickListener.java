/*
 * Action-sheet choice that prices a review at the fixed fee and shows a confirm dialog;
 * ConfirmReviewClickListener then checks the constructor's balance against that fee.
 */
package com.jaltatro.groups.ui;

import com.jaltatro.groups.app.AppSession;
import com.zf.iosdialog.widget.ActionSheetDialog.OnSheetItemClickListener;
import com.zf.iosdialog.widget.AlertDialog;

final class ReviewOptionClickListener
    implements OnSheetItemClickListener
{

    ReviewOptionClickListener(Submite_Ans_Act ctanswer, int i)
    {
    	activity = ctanswer;
        // balance is a snapshot taken when the listener is built; it is shown in the message and
        // passed unchanged to the confirm button.
        balance = i;
    }

    /**
     * The sheet item index is ignored, so every item leads to the same review dialog.
     */
    @Override
    public final void onClick(int i)
    {
        AppSession.getUserInfo(activity);
        // the review fee is fixed
        activity.cost = 100;
        (new AlertDialog(activity)).builder().setTitle("\u6E29\u99A8\u63D0\u793A").setMsg((new StringBuilder("\u60A8\u5171\u6709")).append(balance).append("\u91D1\u5E01,\u5C06\u6D88\u8017\u91D1\u5E01").append(activity.cost).append("\u4E2A\uFF0C\u8BC4\u5206\u540E\u53EF\u67E5\u770B\u7B54\u6848\u3002\u8BC4\u9605\u8001\u5E08\u5C06\u572848\u5C0F\u65F6\u5185\u5B8C\u6210\u8BC4\u5206\uFF0C\u8BF7\u786E\u8BA4\u4F7F\u7528").toString()).setPositiveButton("\u786E\u8BA4", new ConfirmReviewClickListener(this, balance)).setNegativeButton("\u53D6\u6D88", new CancelReviewClickListener(this)).show();
    }

    private final int balance;
    final Submite_Ans_Act activity;
}
