package com.jaltatro.groups.ui;

import com.jaltatro.groups.bean.ViewResult;

import java.util.List;

import org.json.JSONObject;

final class ViewResultCallback
  extends com.a.b.i.a.a_2
{
  final View_Result_Act activity;
  
  ViewResultCallback(View_Result_Act paramViewResult)
  {
    this.activity = paramViewResult;
  }
  
  @Override
  protected void a()
  {
  }
  
  @Override
  protected void a(com.a.b.i.b result)
  {
    System.out.println("res.getString(): " + result.a());
    try {
      String rawJson = result.a();
      System.out.println("rawJson: " + rawJson);
      JSONObject json = new JSONObject(rawJson);
      String jsonResults = json.getString("list");
      List news = com.alibaba.fastjson.JSONObject.parseArray(jsonResults, ViewResult.class);
      System.out.println("news: " + news.size());
      for (int i = 0; i < news.size(); i++) {
        this.activity.results.add((ViewResult)news.get(i));
      }
      this.activity.resultHandler.sendEmptyMessage(1);
    }
    catch (Exception e) {}
  }
}
