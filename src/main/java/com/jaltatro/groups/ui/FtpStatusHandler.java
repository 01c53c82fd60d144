/*
 * Main-thread state machine for the answer upload in Submite_Ans_Act, keyed on message.what.
 * UploadZipRunnable posts 1 after the zip upload, or -1 if the upload throws; code 1 calls
 * submitTitle. FinishResponseCallback posts 0 or -2 with the server's verdict. Code 0 either hands
 * off directly to the activity's uploadHandler when no coins are due or calls requestMark to
 * charge them; -1 and -2 only show a network error toast.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

final class FtpStatusHandler extends Handler
{

    FtpStatusHandler(Submite_Ans_Act activity)
    {
    	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
label0:
        {
            super.handleMessage(message);
            // The loading dialog is dismissed for every code, before any branching, so each
            // outcome closes it.
            LoadingDialog.dismissDialog();
            if(message.what == 0)
            {
                System.out.println("\u83B7\u53D6\u670D\u52A1\u5668\u4E0A\u4F20FTP\u6210\u529F\u7684\u72B6\u6001\uFF01");
                String s = activity.title.getSetid();
                // A cost of 0 or less means there is nothing to charge, so code 0 goes straight to
                // uploadHandler; a positive cost, such as the 100 set by the review option, goes
                // through requestMark together with sourceId.
                if(activity.cost <= 0)
                {
                    Message message1 = new Message();
                    message1.what = 0;
                    activity.uploadHandler.sendMessage(message1);
                    break label0;
                }
                Submite_Ans_Act.requestMark(activity, PrefsHelper.getUserId(activity), EEEConstant.NOW_LEVE, activity.cost, s, activity.sourceId);
                break label0;
            }
            if(message.what == 1)
            {
                System.out.println("FTP\u4E0A\u4F20\u6210\u529F\uFF01");
                ToastUtil.show(activity, "FTP\u4E0A\u4F20\u6210\u529F\uFF01");
                String answerTime = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
                // Only the file name is submitted: a zipFilePath of dir/sub/answer.zip splits to
                // answer.zip, and a path with no slash is used whole.
                String ansNames[] = activity.zipFilePath.split("/");
                String answerFileName = ansNames[ansNames.length - 1];
                String serierId = activity.title.getSetid();
                System.out.println((new StringBuilder("--- title: ")).append(String.valueOf(activity.title)).toString());
                System.out.println((new StringBuilder("serierid: ")).append(serierId).toString());
                Submite_Ans_Act.submitTitle(activity, answerTime, answerFileName, EEEConstant.NOW_LEVE, serierId, activity.title.getName(), PrefsHelper.getUserId(activity));
                break label0;
            }
            if(message.what == -1)
            {
                ToastUtil.show(activity, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
                System.out.println("FTP\u4E0A\u4F20\u5931\u8D25\uFF01");
                break label0;
            }
            if(message.what == -2)
            {
                ToastUtil.show(activity, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
                System.out.println("\u68C0\u67E5 FTP \u6587\u4EF6\u5931\u8D25\uFF01");
            }
        }
    }

    final Submite_Ans_Act activity;
}
