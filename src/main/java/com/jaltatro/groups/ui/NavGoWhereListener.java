/*
 * Navigation toggle handler: when its button becomes checked it opens MainActivity_GoWhere and
 * finishes the current screen, so that screen is not kept behind it; unchecking does nothing.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.widget.CompoundButton;

final class NavGoWhereListener
  implements CompoundButton.OnCheckedChangeListener
{
  final BaseActivity_ activity;
  
  NavGoWhereListener(BaseActivity_ paramBase)
  {
    this.activity = paramBase;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      Intent intent = new Intent(this.activity, MainActivity_GoWhere.class);
      this.activity.startActivity(intent);
      this.activity.finish();
    }
  }
}
