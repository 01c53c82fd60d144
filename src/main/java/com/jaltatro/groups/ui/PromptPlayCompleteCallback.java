/*
 * Playback-completion listener that chains audio for one question. When the current sound ends it
 * asks BeganToAnswerAct to play the intro sound for the same question; any exception is printed
 * and swallowed.
 */
package com.jaltatro.groups.ui;

import com.exam.model.Question;
import com.jaltatro.groups.support.OnPlaybackCompletedListener;

final class PromptPlayCompleteCallback
  implements OnPlaybackCompletedListener
{
  final BeganToAnswerAct activity;
  private final Question questionItem;
  
  PromptPlayCompleteCallback(BeganToAnswerAct paramBeganToAnswer, Question paramQuestion)
  {
    this.activity = paramBeganToAnswer;
    this.questionItem = paramQuestion;
  }
  
  @Override
  public void onCompletion() {
    try {
      System.out.println("问题播放完成");
      this.activity.playIntroSound(this.questionItem);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
