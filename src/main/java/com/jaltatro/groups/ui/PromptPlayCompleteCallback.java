package com.jaltatro.groups.ui;

import com.jaltatro.groups.support.OnPlaybackCompletedListener;

final class PromptPlayCompleteCallback
  implements OnPlaybackCompletedListener
{
  final BeganToAnswerAct activity;
  private final com.b.a.b questionItem;
  
  PromptPlayCompleteCallback(BeganToAnswerAct paramBeganToAnswer, com.b.a.b paramQuestion)
  {
    this.activity = paramBeganToAnswer;
    this.questionItem = paramQuestion;
  }
  
  @Override
  public void onCompletion() {
    try {
      System.out.println("问题播放完成");
      this.activity.readyToGo(this.questionItem);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
