/*
 * Response callback for the forum list request. On success it reads the "list" field of the JSON
 * body and parses it into BBS objects. It replaces the activity's items with them and sends
 * message 1 to the activity's handler.
 */
package com.jaltatro.groups.ui;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;
import com.jaltatro.groups.bean.BBS;

import java.util.List;

import org.json.JSONObject;

final class BbsListCallback
  extends ResponseCallback
{
  final BBSListAct activity;
  
  BbsListCallback(BBSListAct paramBBSList)
  {
    this.activity = paramBBSList;
  }
  
  @Override
  protected void onFailure()
  {
  }
  
  @Override
  protected void onSuccess(HttpResult result)
  {
    try {
      System.out.println("res.getString(): " + result.getBody());
      String rawJson = result.getBody();
      System.out.println("rawJson: " + rawJson);
      JSONObject json = new JSONObject(rawJson);
      String jsonResults = json.getString("list");
      List news = com.alibaba.fastjson.JSONObject.parseArray(jsonResults, BBS.class);
      System.out.println("news: " + news.size());
      // Clearing first makes each successful response replace the list instead of adding to it; if
      // parsing throws before this point, the old items stay.
      this.activity.items.clear();
      for (int i = 0; i < news.size(); i++) {
        this.activity.items.add(news.get(i));
      }
      this.activity.handler.sendEmptyMessage(1);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
