package com.jaltatro.groups.ui;

import com.jaltatro.groups.bean.ViewTeacherAdviceBean;

import java.util.List;

import org.json.JSONObject;

final class TeacherAdviceCallback
  extends com.a.b.i.a.a_2
{
  final View_Teacher_Advice_Act activity;
  
  TeacherAdviceCallback(View_Teacher_Advice_Act paramViewTeacherAdvice)
  {
    this.activity = paramViewTeacherAdvice;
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
      List news = com.alibaba.fastjson.JSONObject.parseArray(jsonResults, ViewTeacherAdviceBean.class);
      System.out.println("news: " + news.size());
      for (int i = 0; i < news.size(); i++) {
        this.activity.dataList.add((ViewTeacherAdviceBean)news.get(i));
      }
      this.activity.handler.sendEmptyMessage(1);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
