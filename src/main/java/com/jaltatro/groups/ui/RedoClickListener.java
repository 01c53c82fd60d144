/*
 * Redo button on the answer screen: compares the stored coin balance with the title's cost, then
 * either toasts a shortage or opens a confirm dialog whose positive button is
 * ConfirmRedoClickListener.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.bean.UserInfo;
import com.jaltatro.groups.support.ToastUtil;
import com.zf.iosdialog.widget.AlertDialog;

final class RedoClickListener
    implements View.OnClickListener
{

    RedoClickListener(Submite_Ans_Act ctanswer)
    {
    	activity = ctanswer;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            UserInfo userinfo = AppSession.getUserInfo(activity);
            int i = Integer.parseInt(userinfo.getLastMoney());
            int j = Integer.parseInt(activity.title.getCost());
            // Example: balance 20 with cost 30 toasts; balance 50 with cost 30 shows the dialog
            // and passes 30 on. Equal values count as enough.
            if(i < j)
            {
                ToastUtil.show(activity, "\u91D1\u5E01\u4E0D\u8DB3\uFF0C\u8BF7\u5145\u503C");
            } else
            {
                (new AlertDialog(activity)).builder().setTitle("\u6E29\u99A8\u63D0\u793A").setMsg((new StringBuilder("\u4F60\u5171\u6709")).append(userinfo.getLastMoney()).append("\u4E2A\u91D1\u5E01\uFF0C\u518D\u505A\u4E00\u6B21\u53EA\u9700\u8981\uFF0C").append(j).append("\u4E2A\u91D1\u5E01.").toString()).setPositiveButton("\u786E\u8BA4\u505A\u9898", new ConfirmRedoClickListener(this, j)).setNegativeButton("\u53D6\u6D88", new CancelRedoClickListener(this)).show();
            }
        }
        catch(Exception e)
        {
            // A null user, a null cost or a non-numeric string ends up here, so the tap shows
            // nothing.
            e.printStackTrace();
        }
    }

    final Submite_Ans_Act activity;
}
