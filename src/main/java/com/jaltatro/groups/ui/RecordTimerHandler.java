/*
 * Handler for each tick of the answer countdown. Each message 1 adds a second to elapsedSeconds
 * and shows the time left. It then schedules the next tick or, when time is up, stops recording
 * and moves on. It shares these counters with BeganToAnswerAct, and RecordStartCallback resets
 * them before each recording.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

final class RecordTimerHandler
  extends Handler
{
  final BeganToAnswerAct activity;
  
  RecordTimerHandler(BeganToAnswerAct paramBeganToAnswer)
  {
    this.activity = paramBeganToAnswer;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    System.out.println("录音时间：" + this.activity.elapsedSeconds + " TIMES " + this.activity.answerSeconds + " isPause " + this.activity.needsResume);
    // Ticks are ignored while the activity needs resuming, so elapsedSeconds does not advance
    // while paused.
    if (this.activity.needsResume == true)
      return;
    if (msg.what == 1)
    {
      // One tick of the answer countdown
      this.activity.elapsedSeconds += 1;
      System.out.println(new StringBuilder().append("录音时间：").append(this.activity.elapsedSeconds).append(" TIMES ").append(this.activity.answerSeconds).toString());
      try { this.activity.findViewById(com.jaltatro.groups.app.ViewIds.countdownPanel).setVisibility(View.VISIBLE);
        TextView countdownText = (TextView)this.activity.findViewById(com.jaltatro.groups.app.ViewIds.countdownText);
        // Shows the seconds left: answerSeconds 30 and elapsedSeconds 12 give 18 followed by the
        // seconds unit.
        countdownText.setText(this.activity.answerSeconds - this.activity.elapsedSeconds + "秒");
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (this.activity.elapsedSeconds == this.activity.answerSeconds)
      {
        // Time is up: move on to the next question or finish
        try {
          this.activity.findViewById(com.jaltatro.groups.app.ViewIds.countdownPanel).setVisibility(View.GONE);
          this.activity.stopRecording();
          System.out.println("计时器销毁！");
          this.activity.subQuestionIndex += 1;
          // When every sub-question of the current item is answered, the sub-index wraps to 0.
          // questionIndex then decides between ending the session and showing the next question;
          // otherwise the next sub-question is played.
          if (this.activity.subQuestionIndex == this.activity.subQuestionCount) {
            this.activity.subQuestionIndex = 0;
            if (this.activity.questionIndex == this.activity.questionCount)
              this.activity.onAnswerFinished();
            else {
              System.out.println("rootIndex: " + this.activity.questionIndex);
              System.out.println("rootIndexMax: " + this.activity.questionCount);
              System.out.println("/*递归到一级标题*/");
              this.activity.showNextQuestion();
            }
          } else {
            this.activity.playQuestion();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
      else if (this.activity.elapsedSeconds < this.activity.answerSeconds) {
        // The equality check comes first, so only ticks below the limit schedule another tick.
        this.activity.scheduleAdvance();
      }
    }
  }
}
