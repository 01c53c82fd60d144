/*
 * Drives the UI side of a paid score lookup. A successful query (1000) starts the coin deduction.
 * The deduction's outcome then either saves the fetched score and reloads the list (1002) or
 * reports failure (1003). The failure codes 1001 and 1003 dismiss the loading dialog and show a
 * toast.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.widget.LoadingDialog;

import org.kymjs.aframe.database.KJDB;

final class CheckScoreHandler extends Handler{
	
	final Home_CheckScore score;

	CheckScoreHandler(Home_CheckScore score) {
		this.score = score;
	}
	
	// 1000 查询成功 1001 查询失败 1002 扣除金币成功 1003扣除金币失败
	@Override
	public final void handleMessage(Message paramMessage){
	      super.handleMessage(paramMessage);
	      // The loading dialog is left up here because the deduction request follows. It is
	      // dismissed only when the later 1002 or 1003 message arrives.
	      if (paramMessage.what == 1000)
	    	  // 查询分数成功,扣除金币
	    	  score.deductCoins(PrefsHelper.getUserId(score),
	    			  EEEConstant.NOW_LEVE,
					score.queryCost + "", 
					"new");
	      
	      else if (paramMessage.what == 1001) {
	    	  LoadingDialog.dismissDialog();
	    	  ToastUtil.show(score, "查询失败！");
	    	  
	      } else if (paramMessage.what == 1002) {
	    	  // selectedScore is set by the query callback and cleared on each new query click.
	    	  // When it is null nothing is saved, but the list is still reloaded.
	    	  LoadingDialog.dismissDialog();
	    	  // 更新本地数据库分数记录
	    	  if(score.selectedScore != null){
	    		  AppSession.refresh(score);
	    		  KJDB kjdb = KJDB.create(score);
	    		  kjdb.save(score.selectedScore);
	    	  }
	    	  
	    	  // 重新加载
	    	  score.loadScores();
	    	  
	      } else if (paramMessage.what == 1003) {
	    	  // 金币扣除失败
	    	  LoadingDialog.dismissDialog();
	    	  ToastUtil.show(score, "金币扣除失败！");
	      }
	}
}
