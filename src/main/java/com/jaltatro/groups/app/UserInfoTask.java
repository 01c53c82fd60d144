/*
 * Fetches the user profile off the main thread and stores it locally. doInBackground sends one
 * request to the given URL through the NetRequestFactory. On the main thread, onPostExecute reads
 * the JSON reply, turns its obj field into a UserInfo tagged with retcode, and writes it over the
 * stored row for the current user name.
 */
package com.jaltatro.groups.app;

import android.content.Context;
import android.os.AsyncTask;

import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.response.HttpResult;
import com.jaltatro.groups.bean.UserInfo;
import com.jaltatro.groups.support.StringUtils;

import java.util.List;

import org.json.JSONObject;
import org.kymjs.aframe.database.KJDB;

final class UserInfoTask extends AsyncTask {
	private final NetRequestFactory executor;
	private final String url;
	private final Context context;
	
	UserInfoTask(NetRequestFactory executor, String url, Context context) {
		this.executor = executor;
		this.url = url;
		this.context = context;
	}

			  @Override
			  protected final Object doInBackground(Object... params) {
			
				  // The result is passed unchanged to onPostExecute, which casts it to HttpResult.
				  return executor.execute(new NetRequest(url));
			  }
			  @Override
			  protected final void onPreExecute() {
				  super.onPreExecute();
			  }
			  

	@Override
protected final void onPostExecute(Object result) {
		final HttpResult httpResult =    (HttpResult)result;
		try {        
			System.out.println("AsyncTask Execute : "+StringUtils.hidePassword(httpResult.getBody()));
			// getString throws if either key is missing, and the catch below then drops the whole
			// reply.
			JSONObject jobj = new JSONObject(httpResult.getBody());  
			String obj = jobj.getString("obj");
			String retcode = jobj.getString("retcode");
			UserInfo userInfo = com.alibaba.fastjson.JSONObject.parseObject(obj, UserInfo.class);
			userInfo.setRetcode(retcode);
			System.out.println("userInfo: "+userInfo.getUserid());
			if(userInfo!=null){
				KJDB kjdb = KJDB.create(context);
				List list = kjdb.findAllByWhere(UserInfo.class,"userid='"+AppSession.escapeSql(PrefsHelper.getUserName(context))+"'");
				// Only an existing row is updated; when no row matches, the fetched profile is
				// discarded rather than inserted.
				if(list!=null&&list.size()>0){
				kjdb.update(userInfo,"userid='"+AppSession.escapeSql(PrefsHelper.getUserName(context))+"'");
				System.out.println("用户资料userInfos更新成功！");
				}
			}       	    
	} catch (Exception e) {
		e.printStackTrace();
	}
}

}
