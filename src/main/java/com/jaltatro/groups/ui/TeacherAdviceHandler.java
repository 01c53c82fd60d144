/*
 * Handler that refreshes the teacher advice list: message 1, sent by TeacherAdviceCallback after
 * new items arrive, makes the adapter redraw; other codes are ignored.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

final class TeacherAdviceHandler
  extends Handler
{
  final View_Teacher_Advice_Act activity;
  
  TeacherAdviceHandler(View_Teacher_Advice_Act paramViewTeacherAdvice)
  {
    this.activity = paramViewTeacherAdvice;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (msg.what == 1) {
      this.activity.adapter.notifyDataSetChanged();
    }
  }
}
