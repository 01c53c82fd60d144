package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for BBSListAct that, on message what 1, tells the activity's adapter its data changed so
 * the list redraws; other codes are ignored.
 */
final class BbsListHandler
  extends Handler
{
  final BBSListAct activity;
  
  BbsListHandler(BBSListAct paramBBSList)
  {
    this.activity = paramBBSList;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (msg.what == 1)
      this.activity.adapter.notifyDataSetChanged();
  }
}
