/*
 * Background task that zips the activity's recordings from savePath and reports to
 * RecordResultHandler. It sends message 3 with the zip path on success and message -1 on any
 * exception.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

final class CompressTask
  implements Runnable
{
  final RecordResultHandler handler;
  
  CompressTask(RecordResultHandler paramRecordResultHandler)
  {
    this.handler = paramRecordResultHandler;
  }
  
  @Override
  public void run()
  {
    Message msg = new Message();
    try {
      msg.obj = this.handler.activity.zipRecordings(this.handler.activity.savePath);
      msg.what = 3;
      this.handler.sendMessage(msg);
    }
    catch (Exception ex)
    {
      this.handler.sendEmptyMessage(-1);
      ex.printStackTrace();
    }
  }
}
