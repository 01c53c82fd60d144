package com.jaltatro.groups.ui;

import com.jaltatro.groups.bean.BBS;

import java.util.List;

import org.json.JSONObject;

final class BbsListCallback
  extends com.a.b.i.a.a_2
{
  final BBSListAct activity;
  
  BbsListCallback(BBSListAct paramBBSList)
  {
    this.activity = paramBBSList;
  }
  
  @Override
  protected void a()
  {
  }
  
  @Override
  protected void a(com.a.b.i.b result)
  {
    try {
      System.out.println("res.getString(): " + result.a());
      String rawJson = result.a();
      System.out.println("rawJson: " + rawJson);
      JSONObject json = new JSONObject(rawJson);
      String jsonResults = json.getString("list");
      List news = com.alibaba.fastjson.JSONObject.parseArray(jsonResults, BBS.class);
      System.out.println("news: " + news.size());
      this.activity.items.clear();
      for (int i = 0; i < news.size(); i++) {
        this.activity.items.add((BBS)news.get(i));
      }
      this.activity.handler.sendEmptyMessage(1);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
