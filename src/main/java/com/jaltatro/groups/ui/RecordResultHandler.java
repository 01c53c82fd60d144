/*
 * Handler that drives the end of an answer session. Message 1 starts a CompressTask thread to zip
 * the recordings. Message 3 (zip done) dismisses the loading dialog and then either ends a mock
 * exam or opens Submite_Ans_Act with the zip path and title. Message -1 reports that compression
 * failed.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.widget.LoadingDialog;

final class RecordResultHandler
  extends Handler
{
  final BeganToAnswerAct activity;
  
  RecordResultHandler(BeganToAnswerAct paramBeganToAnswer)
  {
    this.activity = paramBeganToAnswer;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    // While the activity is marked as needing resume, every message is dropped, including
    // compression results.
    if (this.activity.needsResume == true)
      return;
    super.handleMessage(msg);
    if (msg.what == 1) {
      new Thread(new CompressTask(this)).start();
    }
    else if (msg.what == 3) {
      LoadingDialog.dismissDialog();
      // If the activity is already marked finished, the dialog is dismissed but no navigation
      // happens.
      if (!this.activity.finished)
      {
        if (this.activity.isMockExam) {
          ToastUtil.show(this.activity, "摸底结束");
          this.activity.finish();
        }
        else {
          Intent intent = new Intent(this.activity, Submite_Ans_Act.class);
          Bundle bundle = new Bundle();
          String zipFilePath = (String)msg.obj;
          bundle.putString("zipFilePath", zipFilePath);
          bundle.putSerializable("title", this.activity.title);
          System.out.println("BeganToAnswerAct zipFilePath: " + zipFilePath);
          System.out.println("BeganToAnswerAct title: " + this.activity.title);
          intent.putExtras(bundle);
          this.activity.startActivity(intent);
          this.activity.finish();
        }
      }
    }
    else if (msg.what == -1) {
      LoadingDialog.dismissDialog();
      System.out.println("压缩失败！");
      ToastUtil.show(this.activity, "压缩失败！");
    }
  }
}
