/*
 * Click handler that moves the answer-detail screen to the next question and redraws it.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class NextQuestionListener
  implements View.OnClickListener
{
  final View_Answer_Detail_Act activity;
  
  NextQuestionListener(View_Answer_Detail_Act paramAnswerDetail)
  {
    this.activity = paramAnswerDetail;
  }
  
  @Override
  public void onClick(View v) {
    this.activity.currentIndex += 1;
    // Going past lastIndex finishes the activity and clamps the index back: with lastIndex 4, a
    // tap at index 4 gives 5, which finishes the screen and resets the index to 4.
    if (this.activity.currentIndex > this.activity.lastIndex) {
      this.activity.finish();
      this.activity.currentIndex = this.activity.lastIndex;
    }
    this.activity.showQuestion();
  }
}
