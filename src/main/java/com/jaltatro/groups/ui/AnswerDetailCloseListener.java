/*
 * Click handler that closes the answer-detail screen by finishing the activity it was built with.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class AnswerDetailCloseListener
  implements View.OnClickListener
{
  final View_Answer_Detail_Act activity;
  
  AnswerDetailCloseListener(View_Answer_Detail_Act paramAnswerDetail)
  {
    this.activity = paramAnswerDetail;
  }
  
  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
