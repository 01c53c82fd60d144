/*
 * Sends one POST to the given URL with Apache HttpClient and reports the outcome to the page's
 * postHandler. The message code starts at -1 and becomes 1 only when the reply is HTTP 200 with
 * retcode "0". Any exception leaves it at -1, and the message is sent in every case.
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

/** Deletes a topic (bbs?cmd=4) and tells BBSDetail's postHandler: 1 deleted, -1 not. */
final class DeletePostTask
  implements Callable
{
  private final String url;
  final BBSDetail activity;
  
  DeletePostTask(BBSDetail paramBbsDetail, String paramString)
  {
    this.activity = paramBbsDetail;
    this.url = paramString;
  }
  
  @Override
  public Object call() {
    Message msg = new Message();
    msg.what = -1;
    try {
      HttpClient httpClient = new DefaultHttpClient();
      HttpPost post = new HttpPost(this.url);
      HttpResponse resp = httpClient.execute(post);
      if (resp.getStatusLine().getStatusCode() == 200) {
        String json = EntityUtils.toString(resp.getEntity());
        JSONObject jlist = new JSONObject(json);
        String status_code = jlist.getString("retcode");
        if (status_code.equalsIgnoreCase("0"))
          msg.what = 1;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Sent from whatever thread runs call(); the handler receives it on its own looper thread.
    this.activity.postHandler.sendMessage(msg);
    
    // Always returns null; the outcome travels only through the message.
    return null;
  }
}
