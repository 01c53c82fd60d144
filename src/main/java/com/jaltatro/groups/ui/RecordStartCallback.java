/*
 * Playback-completion listener that starts recording the answer once the prompt tone ends, then
 * starts the content animation and schedules the next step.
 */
package com.jaltatro.groups.ui;

import com.exam.model.Question;
import com.jaltatro.groups.support.OnPlaybackCompletedListener;

final class RecordStartCallback
  implements OnPlaybackCompletedListener
{
  final BeganToAnswerAct activity;
  private final Question questionItem;
  
  RecordStartCallback(BeganToAnswerAct paramBeganToAnswer, Question paramQuestion)
  {
    this.activity = paramBeganToAnswer;
    this.questionItem = paramQuestion;
  }
  
  @Override
  public void onCompletion() {
    System.out.println("du 提示音 播放完成");
    System.out.println("开始录音");
    // The recording is named after the question id, and the countdown is reset to zero. The answer
    // time comes from the question's sound time: "30" gives 30 seconds, and a non-numeric value
    // makes parseInt throw.
    this.activity.recordFilePath = (this.questionItem.getId() + "-ans.mp3");
    int answerSeconds = Integer.parseInt(this.questionItem.getSoundTime());
    this.activity.elapsedSeconds = 0;
    this.activity.answerSeconds = answerSeconds;
    System.out.println("回答问题的时间 TIMES : " + this.activity.answerSeconds);
    this.activity.startRecording(this.activity.recordFilePath);
    this.activity.playContentAnimation();
    this.activity.scheduleAdvance();
  }
}
