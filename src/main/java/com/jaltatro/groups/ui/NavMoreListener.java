/*
 * Navigation toggle handler: when its button becomes checked it opens MoreAct on top of the
 * current screen, which stays open; unchecking does nothing.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.widget.CompoundButton;

final class NavMoreListener
  implements CompoundButton.OnCheckedChangeListener
{
  final BaseActivity_ activity;
  
  NavMoreListener(BaseActivity_ paramBase)
  {
    this.activity = paramBase;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      Intent intent = new Intent(this.activity, MoreAct.class);
      this.activity.startActivity(intent);
    }
  }
}
