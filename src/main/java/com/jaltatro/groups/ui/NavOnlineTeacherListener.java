/*
 * Navigation toggle handler: when its button becomes checked it opens Home_OnlineTeacher on top of
 * the current screen without finishing it; unchecking does nothing.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.widget.CompoundButton;

final class NavOnlineTeacherListener
  implements CompoundButton.OnCheckedChangeListener
{
  final BaseActivity_ activity;
  
  NavOnlineTeacherListener(BaseActivity_ paramBase)
  {
    this.activity = paramBase;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      Intent intent = new Intent(this.activity, Home_OnlineTeacher.class);
      this.activity.startActivity(intent);
    }
  }
}
