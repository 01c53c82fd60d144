/*
 * Response callback for the forum post detail request. On success it parses the body with fastjson
 * into a BBSDetailBean and stores it on the activity. It then sends a message to detailHandler
 * with what = 1 that carries the bean; failures are ignored.
 */
package com.jaltatro.groups.ui;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.jaltatro.groups.bean.BBSDetailBean;

final class BbsDetailCallback
  extends ResponseCallback
{
  final BBSDetail activity;
  
  BbsDetailCallback(BBSDetail paramBbsDetail)
  {
    this.activity = paramBbsDetail;
  }
  
  @Override
  protected void onFailure()
  {
  }
  
  @Override
  protected void onSuccess(HttpResult result)
  {
    System.out.println("res.getString(): " + result.getBody());
    String rawJson = result.getBody();
    System.out.println("rawJson: " + rawJson);
    System.out.println("rawJson: " + rawJson);
    this.activity.detailBean = JSONObject.parseObject(rawJson, BBSDetailBean.class);
    System.out.println("newsDetail: " + this.activity.detailBean);
    Message message = new Message();
    message.what = 1;
    message.obj = this.activity.detailBean;
    // Going through the handler lets the activity update its views on the handler's thread.
    this.activity.detailHandler.sendMessage(message);
  }
}
