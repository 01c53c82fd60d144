/*
 * Playback-completion listener for the answer-detail screen; on completion it only logs a line and
 * does not use the activity it holds.
 */
package com.jaltatro.groups.ui;

import com.jaltatro.groups.support.OnPlaybackCompletedListener;

final class AnswerDetailPlayCompleteListener
  implements OnPlaybackCompletedListener
{
  final View_Answer_Detail_Act activity;
  
  AnswerDetailPlayCompleteListener(View_Answer_Detail_Act paramAnswerDetail)
  {
    this.activity = paramAnswerDetail;
  }
  
  @Override
  public void onCompletion() {
    try {
      System.out.println("问题播放完成");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
