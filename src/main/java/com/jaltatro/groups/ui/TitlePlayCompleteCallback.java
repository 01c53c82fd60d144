/*
 * Playback-completion listener for a section title that, after a delay, shows the section's title
 * image and starts its questions. The same object is both the completion listener and the Runnable
 * that is posted, delayed, to the activity's handler.
 */
package com.jaltatro.groups.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.jaltatro.groups.support.OnPlaybackCompletedListener;

import java.util.ArrayList;

final class TitlePlayCompleteCallback
  implements OnPlaybackCompletedListener, Runnable
{
  final BeganToAnswerAct activity;
  private final ArrayList items;
  private final String title;
  
  TitlePlayCompleteCallback(BeganToAnswerAct paramBeganToAnswer, String paramString, ArrayList paramArrayList)
  {
    this.activity = paramBeganToAnswer;
    this.title = paramString;
    this.items = paramArrayList;
  }
  
  @Override
  public void onCompletion() {
    System.out.println("标题播放完成");
    // 3 秒后出题: 交给主线程的 handler 延时, 不阻塞界面; 暂停或返回键时随计时一起撤销
    this.activity.handler.postDelayed(this, 3000L);
  }

  @Override
  public void run() {
    try {
      this.activity.partTitleView.setVisibility(View.VISIBLE);
      Bitmap bitmap = this.activity.loadAssetBitmap(this.title);
      BitmapDrawable bd = new BitmapDrawable(bitmap);
      this.activity.partTitleView.setBackgroundDrawable(bd);
      // Installs the section's items as the current questions and sets subQuestionCount from their
      // size before playQuestion; RecordTimerHandler compares subQuestionIndex against that count.
      this.activity.questions = this.items;
      this.activity.subQuestionCount = this.items.size();
      this.activity.playQuestion();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
