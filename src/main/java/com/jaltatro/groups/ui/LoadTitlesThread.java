/*
 * Loads the exam title list off the UI thread and posts it to the mock-exam screen's dataHandler.
 * Success sends what 1 with the list in obj; any failure sends what -1 with the exception. The
 * JSON comes from preferences when the "updated" flag is "YES", and from the bundled title.json
 * asset otherwise. Matching titles are appended to kao.items.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.support.JsonAssetReader;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadTitlesThread extends Thread {

	final Home_MoKao kao;
	
	LoadTitlesThread(Home_MoKao kao) {
		this.kao = kao;
	}
	
	@Override
	public final void run()
    {
      Message localMessage = new Message();
      try
      {
        String values = PrefsHelper.getString(kao, "updated", "NO");
        String jsonArrayDatas;
        if (values.equalsIgnoreCase("YES")) {
        	 jsonArrayDatas = PrefsHelper.getString(kao, "updated_configuration_json", "null");
        	 // Stored text of 10 characters or fewer counts as absent, including the 4-character
        	 // default "null". That null makes the parse below throw, so the load ends in -1
        	 // instead of falling back to the asset.
        	 if (jsonArrayDatas.length() <= 10) jsonArrayDatas = null;
        } else {
        	jsonArrayDatas = JsonAssetReader.readAsset(kao.appContext3.getApplicationContext(), "title.json");
        }
        
        String column;
        String name;
        String recommand;
        String price;
        String setId;
        String update;
        String fileName;
        String lev;
        String cost;
        // getString returns the Exam_Level_1 value as text, and that text is parsed again as an
        // array just below.
        String level = new JSONObject(jsonArrayDatas).getString("Exam_Level_1");
        System.out.println("jsonArrayDatas: " + level);
        
        JSONArray levelArray = new JSONArray(level);
        String userId = PrefsHelper.getUserId(kao);
        // A missing user id becomes an empty string, which the length check below treats as not
        // logged in.
        if (userId == null) userId = ""; // 未登录过
        for (int i = 0; i < levelArray.length(); i++) {
        	JSONObject item = (JSONObject)levelArray.opt(i);
        	column = item.getString("column");
        	name = item.getString("name");
            recommand = item.getString("recommand");
            update = "";
            // A missing or JSON-null "new" key leaves update empty. Every other key read here is
            // required, and one missing key aborts the whole load with -1.
            if (!item.isNull("new"))
            	update = item.getString("new");
            
            price = "";
            setId = item.getString("SET_ID");
            fileName = item.getString("fileName");
            lev = item.getString("lev");
            cost = item.getString("cost");
            String type = item.getString("type");
            
            Title title = new Title(column, name, recommand, update, price, setId, fileName, lev, cost, type);
            
            // Ids shorter than 3 characters see only the trial set whose SET_ID is "9-" plus the
            // level; for example, level "2" keeps "9-2". Other users get every title whose lev
            // equals the level, ignoring case.
            if (userId.length() < 3) {
            	if (setId.equals("9-" + Home_MoKao.level)) // 体验试卷按 SET_ID 判断
            		kao.items.add(title);
            } else { //判断级别，将对应级别的试题展示出来
            	if (title.getLev().equalsIgnoreCase(Home_MoKao.level)) {
            		System.out.println("title: " + title);
                   kao.items.add(title);
            	}
            }
        }
        localMessage.what = 1;
        // obj is the shared kao.items list object itself.
        localMessage.obj = kao.items;
      }
      catch (Exception e) {
    	 e.printStackTrace();
         localMessage.what = -1;
         localMessage.obj = e;
      }
      kao.dataHandler.sendMessage(localMessage);
    }
}
