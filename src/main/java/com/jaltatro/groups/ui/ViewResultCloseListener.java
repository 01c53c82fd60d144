/*
 * Click handler that closes the results screen by finishing its activity.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class ViewResultCloseListener
  implements View.OnClickListener
{
  final View_Result_Act activity;
  
  ViewResultCloseListener(View_Result_Act paramViewResult)
  {
    this.activity = paramViewResult;
  }
  
  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
