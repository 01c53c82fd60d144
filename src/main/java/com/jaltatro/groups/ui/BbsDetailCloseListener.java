/*
 * Click handler that closes the forum-detail screen by finishing its activity.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class BbsDetailCloseListener
  implements View.OnClickListener
{
  final BBSDetail activity;
  
  BbsDetailCloseListener(BBSDetail paramBbsDetail)
  {
    this.activity = paramBbsDetail;
  }
  
  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
