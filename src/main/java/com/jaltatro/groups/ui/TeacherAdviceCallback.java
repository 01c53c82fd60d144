/*
 * Response callback for the teacher advice request. On success it parses the "list" field of the
 * JSON body into ViewTeacherAdviceBean items and appends them to the activity's dataList. It then
 * sends message 1 so that TeacherAdviceHandler refreshes the adapter.
 */
package com.jaltatro.groups.ui;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;
import com.jaltatro.groups.bean.ViewTeacherAdviceBean;

import java.util.List;

import org.json.JSONObject;

final class TeacherAdviceCallback
  extends ResponseCallback
{
  final View_Teacher_Advice_Act activity;
  
  TeacherAdviceCallback(View_Teacher_Advice_Act paramViewTeacherAdvice)
  {
    this.activity = paramViewTeacherAdvice;
  }
  
  @Override
  protected void onFailure()
  {
  }
  
  @Override
  protected void onSuccess(HttpResult result)
  {
    System.out.println("res.getString(): " + result.getBody());
    try {
      String rawJson = result.getBody();
      System.out.println("rawJson: " + rawJson);
      JSONObject json = new JSONObject(rawJson);
      String jsonResults = json.getString("list");
      List news = com.alibaba.fastjson.JSONObject.parseArray(jsonResults, ViewTeacherAdviceBean.class);
      System.out.println("news: " + news.size());
      // Items are added without clearing, so each successful response adds to what is already
      // shown; a parse error skips both the append and the refresh.
      for (int i = 0; i < news.size(); i++) {
        this.activity.dataList.add(news.get(i));
      }
      this.activity.handler.sendEmptyMessage(1);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
