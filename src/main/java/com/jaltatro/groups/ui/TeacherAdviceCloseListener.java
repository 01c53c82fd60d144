/*
 * Click handler that closes the teacher advice screen by finishing its activity.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class TeacherAdviceCloseListener
  implements View.OnClickListener
{
  final View_Teacher_Advice_Act activity;
  
  TeacherAdviceCloseListener(View_Teacher_Advice_Act paramViewTeacherAdvice)
  {
    this.activity = paramViewTeacherAdvice;
  }
  
  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
