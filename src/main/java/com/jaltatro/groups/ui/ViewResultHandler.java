/*
 * Handler that refreshes the results list when ViewResultCallback sends message 1; other message
 * codes are ignored.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

final class ViewResultHandler
  extends Handler
{
  final View_Result_Act activity;
  
  ViewResultHandler(View_Result_Act paramViewResult)
  {
    this.activity = paramViewResult;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (msg.what == 1)
      this.activity.resultAdapter.notifyDataSetChanged();
  }
}
