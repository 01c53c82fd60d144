/*
 * Final step of the answer upload in Submite_Ans_Act. On what 0 it refreshes the user info, saves
 * the answer record, removes the local zip, shows a success dialog and swaps the upload and submit
 * buttons for the score button. On -1 it starts DeleteRemoteFileRunnable on a new thread, which
 * posts -2 to the activity's uploadHandler. Any code other than 0 and -1 dismisses the loading
 * dialog and toasts a retry prompt.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.widget.LoadingDialog;
import com.zf.iosdialog.widget.AlertDialog;

import java.io.File;

final class UploadFinishHandler extends Handler
{

    UploadFinishHandler(Submite_Ans_Act activity)
    {
    	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
label0:
        {
            super.handleMessage(message);
            if(message.what == 0)
            {
                LoadingDialog.dismissDialog();
                // zipFilePath is read after saveAnsRecord returns, so the file removed is whatever
                // path the field holds at that point.
                AppSession.refreshUserInfo(activity);
                System.out.println((new StringBuilder("\u663E\u793A\u4E0A\u4F20\u6210\u529F\u5BF9\u8BDD\u6846\u3002\u3002\u3002\u3002\u3002 zipFilePath: ")).append(activity.zipFilePath).toString());
                Submite_Ans_Act.saveAnsRecord(activity);
                System.out.println((new StringBuilder("\u66FF\u6362\u540E zipFilePath: ")).append(activity.zipFilePath).toString());
                try
                {
                    // remove the local zip once it has been uploaded
                    String s1 = activity.zipFilePath;
                    File file = new File(s1);
                    // isFile is false for a missing path or a directory, so those are left in
                    // place rather than deleted.
                    if(file.isFile())
                    {
                        Log.i("DirectoryManager deleteFile", s1);
                        file.delete();
                    }
                    System.out.println("\u5220\u9664\u6210\u529F\u76EE\u5F55\uff01");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                (new AlertDialog(activity)).builder().setTitle("\u6E29\u99A8\u63D0\u793A").setMsg("\u4E0A\u4F20\u6210\u529F\uff01").setPositiveButton("\u786E\u8BA4", new UploadSuccessDialogListener(this)).show();
                activity.uploadButton.setVisibility(View.GONE);
                activity.submitButton.setVisibility(View.GONE);
                activity.scoreButton.setVisibility(View.VISIBLE);
                // TitleDetail opens once the dialog is confirmed (UploadSuccessDialogListener), so the dialog stays up
                break label0;
            }
            // The loading dialog is not dismissed on -1; the remote cleanup runs on a new thread,
            // which leaves the main thread free.
            if(message.what == -1)
            {
                (new Thread(new DeleteRemoteFileRunnable(this))).start();
                break label0;
            }
            LoadingDialog.dismissDialog();
            ToastUtil.show(activity, "\u8BF7\u91CD\u8BD5\uFF01");
        }
    }

    final Submite_Ans_Act activity;
}
