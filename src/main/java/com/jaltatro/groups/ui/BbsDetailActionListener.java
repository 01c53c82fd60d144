/*
 * Click handler that asks the forum-detail screen to show its input dialog, passing the activity
 * itself as context.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class BbsDetailActionListener
  implements View.OnClickListener
{
  final BBSDetail activity;
  
  BbsDetailActionListener(BBSDetail paramBbsDetail)
  {
    this.activity = paramBbsDetail;
  }
  
  @Override
  public void onClick(View v) {
    this.activity.showInputDialog(this.activity);
  }
}
