/*
 * Start button on TitleDetail: parses the stored coin balance and the title's cost, then either
 * toasts a shortage or shows a dialog whose positive button is ConfirmPracticeClickListener
 * carrying that cost.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.bean.UserInfo;
import com.jaltatro.groups.support.ToastUtil;
import com.zf.iosdialog.widget.AlertDialog;

final class StartPracticeClickListener
    implements View.OnClickListener
{

    StartPracticeClickListener(TitleDetail titledetail)
    {
    	activity = titledetail;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            UserInfo userinfo = AppSession.getUserInfo(activity);
            System.out.println((new StringBuilder("userInfo: ")).append(userinfo.getUserid()).toString());
            int i = Integer.parseInt(userinfo.getLastMoney());
            int j = Integer.parseInt(activity.title.getCost());
            // A balance below the cost toasts both numbers, for example 20 against 30. Otherwise
            // the dialog also needs a positive balance, so a balance of 0 with a cost of 0 shows
            // nothing at all.
            if(i < j)
            {
                ToastUtil.show(activity, (new StringBuilder("\u4F60\u5171\u6709")).append(i).append("\u4E2A\u91D1\u5E01\uFF0C\u505A\u9898\u5C06\u82B1\u8D39").append(Integer.parseInt(activity.title.getCost())).append("\u4E2A\u91D1\u5E01.\n\u91D1\u5E01\u4E0D\u8DB3\uFF0C\u8BF7\u5145\u503C").toString());
            } else
            if(i > 0)
            {
                (new AlertDialog(activity)).builder().setTitle("\u6E29\u99A8\u63D0\u793A").setMsg((new StringBuilder("\u4F60\u5171\u6709")).append(i).append("\u4E2A\u91D1\u5E01\uFF0C\u505A\u9898\u5C06\u82B1\u8D39").append(Integer.parseInt(activity.title.getCost())).append("\u4E2A\u91D1\u5E01.").toString()).setPositiveButton("\u786E\u8BA4\u505A\u9898", new ConfirmPracticeClickListener(this, j)).setNegativeButton("\u53D6\u6D88", new CancelPracticeClickListener(this)).show();
            }
        }
        catch(Exception e)
        {
            // Missing user info, a missing cost or non-numeric text ends up here, and the tap does
            // nothing visible.
            e.printStackTrace();
        }
    }

    final TitleDetail activity;
}
