/*
 * Click handler that steps the answer-detail screen back one question and redraws it; the index is
 * clamped at 0, so a tap on the first question shows it again.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class PrevQuestionListener
  implements View.OnClickListener
{
  final View_Answer_Detail_Act activity;
  
  PrevQuestionListener(View_Answer_Detail_Act paramAnswerDetail)
  {
    this.activity = paramAnswerDetail;
  }
  
  @Override
  public void onClick(View v) {
    this.activity.currentIndex -= 1;
    if (this.activity.currentIndex < 0) {
      this.activity.currentIndex = 0;
    }
    this.activity.showQuestion();
  }
}
