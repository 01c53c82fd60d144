/*
 * Dialog button handler for replying to a forum post. It reads the typed text and rejects empty
 * input with a toast. Otherwise it encodes the text with StringUtils.encode and submits it through
 * the activity, together with the post's bbs_id and the stored user id.
 */
package com.jaltatro.groups.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;

final class ReplyDialogListener
  implements DialogInterface.OnClickListener
{
  final BBSDetail activity;
  private final EditText inputText;
  
  ReplyDialogListener(BBSDetail paramBbsDetail, EditText paramEditText)
  {
    this.activity = paramBbsDetail;
    this.inputText = paramEditText;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    String content = this.inputText.getText().toString();
    if (StringUtils.isEmpty(content)) {
      ToastUtil.show(this.activity, "回复内容不能为空！");
    } else
      try {
        // detailBean is set by BbsDetailCallback, so a reply sent before the detail has loaded
        // ends in the catch below.
        String bbs_id = this.activity.detailBean.getBbs_id();
        String member_id = PrefsHelper.getUserId(this.activity);
        String contentEncoded = StringUtils.encode(content);
        this.activity.submitComment(bbs_id, member_id, contentEncoded);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
  }
}
