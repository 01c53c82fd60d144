package com.jaltatro.groups.ui;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.jaltatro.groups.bean.BBSDetailBean;

final class BbsDetailCallback
  extends com.a.b.i.a.a_2
{
  final BBSDetail activity;
  
  BbsDetailCallback(BBSDetail paramBbsDetail)
  {
    this.activity = paramBbsDetail;
  }
  
  @Override
  protected void a()
  {
  }
  
  @Override
  protected void a(com.a.b.i.b result)
  {
    System.out.println("res.getString(): " + result.a());
    String rawJson = result.a();
    System.out.println("rawJson: " + rawJson);
    System.out.println("rawJson: " + rawJson);
    this.activity.detailBean = ((BBSDetailBean)JSONObject.parseObject(rawJson, BBSDetailBean.class));
    System.out.println("newsDetail: " + this.activity.detailBean);
    Message message = new Message();
    message.what = 1;
    message.obj = this.activity.detailBean;
    this.activity.commentsHandler.sendMessage(message);
  }
}
