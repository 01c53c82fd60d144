/*
 * Callable that posts a reply to the given URL with Apache HttpClient and reports the outcome to
 * the activity's replyHandler. It sends what = 1 when the server answers HTTP 200 with retcode
 * "0", and what = -1 on any other retcode or any exception.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class ReplyPostTask
  implements Callable
{
  private final String url;
  final BBSDetail activity;
  
  ReplyPostTask(BBSDetail paramBbsDetail, String paramString)
  {
    this.activity = paramBbsDetail;
    this.url = paramString;
  }
  
  @Override
  public Object call() {
    Message msg = new Message();
    try {
      HttpClient httpClient = new DefaultHttpClient();
      HttpPost post = new HttpPost(this.url);
      HttpResponse resp = httpClient.execute(post);
      // A status other than 200 leaves what at its default of 0, so the handler receives neither
      // the success code nor the failure code.
      if (resp.getStatusLine().getStatusCode() == 200) {
        String json = EntityUtils.toString(resp.getEntity());
        JSONObject jlist = new JSONObject(json);
        String status_code = jlist.getString("retcode");
        if (status_code.equalsIgnoreCase("0"))
          msg.what = 1;
        else
          msg.what = -1;
      }
      System.out.println("0000000");
    } catch (Exception e) {
      msg.what = -1;
      e.printStackTrace();
    }
    this.activity.replyHandler.sendMessage(msg);
    
    return null;
  }
}
