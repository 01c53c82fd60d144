/*
 * Click handler that opens PostBBSAct and passes the list screen's ptype string in the extras
 * under the key "ptype", so the posting screen gets the current list's type.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PostBbsClickListener
  implements View.OnClickListener
{
  final BBSListAct activity;
  
  PostBbsClickListener(BBSListAct paramBBSList)
  {
    this.activity = paramBBSList;
  }
  
  @Override
  public void onClick(View v) {
    Intent intent = new Intent(this.activity, PostBBSAct.class);
    Bundle bundle = new Bundle();
    bundle.putString("ptype", this.activity.ptype);
    intent.putExtras(bundle);
    this.activity.startActivity(intent);
  }
}
