/*
 * Response callback for the results request. On success it parses the "list" field of the JSON
 * body into ViewResult items, appends them to the activity's results and sends message 1 to
 * resultHandler. Failures and parse errors are silently ignored.
 */
package com.jaltatro.groups.ui;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;
import com.jaltatro.groups.bean.ViewResult;

import java.util.List;

import org.json.JSONObject;

final class ViewResultCallback
  extends ResponseCallback
{
  final View_Result_Act activity;
  
  ViewResultCallback(View_Result_Act paramViewResult)
  {
    this.activity = paramViewResult;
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
      List news = com.alibaba.fastjson.JSONObject.parseArray(jsonResults, ViewResult.class);
      System.out.println("news: " + news.size());
      // Results are appended, not replaced, so a repeated successful request adds its items after
      // the existing ones.
      for (int i = 0; i < news.size(); i++) {
        this.activity.results.add(news.get(i));
      }
      this.activity.resultHandler.sendEmptyMessage(1);
    }
    catch (Exception e) {}
  }
}
