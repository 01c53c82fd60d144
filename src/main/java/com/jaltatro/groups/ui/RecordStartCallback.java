package com.jaltatro.groups.ui;

import com.jaltatro.groups.support.OnPlaybackCompletedListener;

final class RecordStartCallback
  implements OnPlaybackCompletedListener
{
  final BeganToAnswerAct activity;
  private final com.b.a.b questionItem;
  
  RecordStartCallback(BeganToAnswerAct paramBeganToAnswer, com.b.a.b paramQuestion)
  {
    this.activity = paramBeganToAnswer;
    this.questionItem = paramQuestion;
  }
  
  @Override
  public void onCompletion() {
    System.out.println("du 提示音 播放完成");
    System.out.println("开始录音");
    this.activity.recordFilePath = (this.questionItem.a() + "-ans.mp3");
    int replayCountValue = Integer.parseInt(this.questionItem.l());
    this.activity.unusedCounter = 0;
    this.activity.partCursor = replayCountValue;
    System.out.println("回答问题的时间 TIMES : " + this.activity.partCursor);
    this.activity.startRecording(this.activity.recordFilePath);
    this.activity.playContentAnimation();
    this.activity.scheduleAdvance();
  }
}
