/*
 * Click handler that closes the forum list screen by finishing its activity.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class BbsListCloseListener
  implements View.OnClickListener
{
  final BBSListAct activity;
  
  BbsListCloseListener(BBSListAct paramBBSList)
  {
    this.activity = paramBBSList;
  }
  
  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
