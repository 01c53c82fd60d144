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
        	 if (jsonArrayDatas.length() <= 10) jsonArrayDatas = null;
        } else {
        	jsonArrayDatas = JsonAssetReader.readAsset(kao.appContext3.getApplicationContext(), "title.json");
        }
        
        String subId;
        String isNew;
        String num;
        String tPrice;
        String name;
        String startdate;
        String sets;
        String lev;
        String tType;
        String level = new JSONObject(jsonArrayDatas).getString("Exam_Level_1");
        System.out.println("jsonArrayDatas: " + level);
        
        JSONArray levelArray = new JSONArray(level);
        String userId = PrefsHelper.getUserId(kao);
        if (userId == null) userId = ""; // 未登录过
        for (int i = 0; i < levelArray.length(); i++) {
        	JSONObject t_anyLevel = (JSONObject)levelArray.opt(i);
        	subId = t_anyLevel.getString("column");
        	isNew = t_anyLevel.getString("name");
            num = t_anyLevel.getString("recommand");
            startdate = "";
            if (!t_anyLevel.isNull("new"))
            	startdate = t_anyLevel.getString("new");
            
            tPrice = "";
            name = t_anyLevel.getString("SET_ID");
            sets = t_anyLevel.getString("fileName");
            lev = t_anyLevel.getString("lev");
            tType = t_anyLevel.getString("cost");
            String type = t_anyLevel.getString("type");
            
            Title t_Title = new Title(subId, isNew, num, startdate, tPrice, name, sets, lev, tType, type);
            
            if (userId.length() < 3) {
            	if (name.equals("9-" + Home_MoKao.level)) // 体验试卷按 SET_ID 判断（name 中是 SET_ID）
            		kao.items.add(t_Title);
            } else { //判断级别，将对应级别的试题展示出来
            	if (t_Title.getLev().equalsIgnoreCase(Home_MoKao.level)) {
            		System.out.println("title: " + t_Title);
                   kao.items.add(t_Title);
            	}
            }
        }
        localMessage.what = 1;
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
