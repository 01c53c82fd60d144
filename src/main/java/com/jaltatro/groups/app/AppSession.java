/*
 * Reads and refreshes the logged-in user's profile, keyed by the user name that PrefsHelper
 * stores. getLocalUserInfo looks up the matching UserInfo row in the KJDB store. requestUserInfo
 * sends the stored name and password to the server and hands the reply to UserInfoTask, which
 * writes it back into that row. getUserInfo, getInstance, refresh and refreshUserInfo only forward
 * to these two.
 */
package com.jaltatro.groups.app;

import android.content.Context;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.bean.UserInfo;
import com.jaltatro.groups.support.DeviceInfo;
import com.jaltatro.groups.support.StringUtils;
import com.net.http.NetRequestFactory;

import java.util.List;

import org.kymjs.aframe.database.KJDB;

public final class AppSession {
	
	public static UserInfo getLocalUserInfo(Context paramContext) {
		UserInfo localUserInfo = null;
        KJDB kjdb = KJDB.create(paramContext);
        String userName = PrefsHelper.getUserName(paramContext);
        // The name is escaped before it is pasted into the where clause; with no stored name,
        // escapeSql returns null and the clause becomes userid='null'.
        List localList = kjdb.findAllByWhere(UserInfo.class, "userid='" + escapeSql(userName) + "'");
        // Only the first match is returned; when no row matches, the result is null.
        if ((localList != null) && (localList.size() > 0)) {
            localUserInfo = (UserInfo) localList.get(0);
        }
        return localUserInfo;
	}

	  
	public static void requestUserInfo(Context paramContext)
	  {
		  String userName = PrefsHelper.getUserName(paramContext);
	      String password = PrefsHelper.getPassword(paramContext);
	      String uriAPI = "http://app.example:8080/appserver/user?cmd=1&userid=" + StringUtils.encode(String.valueOf(userName))
	      		+ "&passwd=" + StringUtils.encode(String.valueOf(password))
	      		+ "&lev=" + EEEConstant.NOW_LEVE
	              + "&clt=" + DeviceInfo.getDeviceId(paramContext);
	          // The task runs asynchronously, so the local row is not yet updated when this method
	          // returns.
	          new UserInfoTask(NetRequestFactory.getInstance(paramContext), uriAPI, paramContext).execute(new Void[0]);
	   
	  }

	// Doubles single quotes so a value can sit inside a quoted SQL literal; null stays null
	public static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public static UserInfo getUserInfo(Context context) {
		return getLocalUserInfo(context);
	}

	public static void refresh(Context context) {
		requestUserInfo(context);
	}

	public static void refreshUserInfo(Context context) {
		requestUserInfo(context);
	}

	/** The local row of the logged-in user. */
	public static UserInfo getInstance(Context context) {
		return getLocalUserInfo(context);
	}
}
