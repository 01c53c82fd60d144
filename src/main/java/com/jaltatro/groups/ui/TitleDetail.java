/*
 * Shows one practice title passed in by intent and lets the user start practice, submit a recorded
 * answer zip for teacher review, or open saved answers. onCreate reads the Title, wires the
 * buttons to listener classes and requests the user's result list. It also derives the local
 * answer directory and zip path from the user id, the current level and the title's file name.
 * updateButtons shows the submit button only when that zip exists, and the record button only when
 * saveAnswerRecord has stored a matching AnsRecords row in the local KJDB database. Network calls
 * go through RequestManager, each with its own callback, and several Handler fields are built with
 * this activity when the instance is constructed.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.AnsRecords;
import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.ui.animation.AnimationEffect;
import com.jaltatro.groups.widget.LoadingDialog;
import com.jaltatro.groups.zipdownloader.util.ExternalStorage;
import com.net.http.NetRequestFactory;
import com.net.http.core.RequestManager;
import com.net.http.request.NetRequest;
import com.zf.iosdialog.widget.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import org.kymjs.aframe.database.KJDB;

public class TitleDetail extends BaseActivity_ {
	
	//上传压缩包 文件名
	String uploadedZipName;
	
	/**
	 * Once onCreate or updateButtons has run, this holds the full zip path: the answer directory,
	 * a slash, then userId_level_fileName.zip.
	 */
	String zipFileName;
	/**
	 * Absolute path of the answer directory for this level and title under the SD cache.
	 */
	String saveAnsPath;
	/**
	 * The title's file name. Both path fields are built from it, and onCreate sets it before
	 * calling updateButtons.
	 */
	String fileName;

	private Button submitReviewButton;
	private Button viewRecordButton;
	Title title;
	/**
	 * Copy of the title's set id, taken in onCreate.
	 */
	String serierId;
	List items = new ArrayList();
	private AnimationEffect animation = AnimationEffect.Fadein;
	/**
	 * Coin cost of the current action. showReviewOptions sets it from the title, and
	 * uploadAnswerZip sets it from its caller.
	 */
	int cost;
	
	/**
	 * Stores the cost and zip name on the activity before starting TitleUploadZipRunnable on a new
	 * thread, because the runnable receives this activity. The toast and the loading dialog appear
	 * first, on the calling thread.
	 */
	void uploadAnswerZip(int cost, String zipName) {
		this.cost = cost;
		this.uploadedZipName = zipName;
		ToastUtil.show(this, "正在上传...");
		LoadingDialog.show(this);
		System.out.println("确认提交评阅,上传zip");
		new Thread(new TitleUploadZipRunnable(this)).start();
	}

	/**
	 * Sends a cmd=5 coin request carrying the user, level, count, record id and action. The reply
	 * goes to TitleUploadResponseCallback.
	 */
	void consumeCoins(String userId, int level, int count, String recordId, String action) {
		LoadingDialog.show(this);
		NetRequestFactory requestFactory = NetRequestFactory.from(this);
		String tempPath = "http://app.server.example:8080/appserver/m?cmd=5&uid=" + userId + "&lev=" + level + "&mcount=" + count + "&rid="
				+ recordId + "&action=" + action;
		System.out.println("url: " + tempPath);
		RequestManager.of(requestFactory)
		.send(new NetRequest(tempPath), new TitleUploadResponseCallback(this));
	}

	/**
	 * Same cmd=5 request, but with no record: concatenating the null reference puts the text null
	 * in rid. Here the count arrives as a string, and the reply goes to
	 * TitleStartAnswerResponseCallback instead.
	 */
	void consumeCoinsNoRecord(String userId, int level, String count, String action) {
		LoadingDialog.show(this);
		NetRequestFactory requestFactory = NetRequestFactory.from(this);
		String tempPath = "http://app.server.example:8080/appserver/m?cmd=5&uid=" + userId + "&lev=" + level + "&mcount=" + count + "&rid="
				+ null + "&action=" + action;
		System.out.println("url: " + tempPath);
		RequestManager.of(requestFactory)
		.send(new NetRequest(tempPath), new TitleStartAnswerResponseCallback(this));
	}

	/**
	 * Asks for teacher review with cmd=7. Only the title text is passed through
	 * StringUtils.encode; the other values are joined as given. ReviewRequestCallback receives the
	 * reply.
	 */
	void submitReviewRequest(String endTime, String fname, int level, String seriesId, String titleText, String userId) {
		LoadingDialog.show(this);
		NetRequestFactory requestFactory = NetRequestFactory.from(this);
		String tempPath = "http://app.server.example:8080/appserver/t?cmd=7&endtime=" + endTime + "&fname=" + fname + "&lev=" + level
				+ "&serierid=" + seriesId + "&title=" + StringUtils.encode(titleText) + "&userid=" + userId;
		System.out.println("url: " + tempPath);
		RequestManager.of(requestFactory)
		.send(new NetRequest(tempPath), new ReviewRequestCallback(this));
	}

	/**
	 * Inserts an AnsRecords row for this user, set and level only if none exists yet, so repeated
	 * calls leave a single row from this path. updateButtons queries the same three columns to
	 * decide whether the record button shows.
	 */
	void saveAnswerRecord() {
		KJDB db = KJDB.create(this);
		String userId = PrefsHelper.getUserId(this);
		String setId = title.getSetid();
		// The level is stored as text, so NOW_LEVE 4 gives "4", which matches the quoted lev
		// comparison in the query.
		String level = "" + EEEConstant.NOW_LEVE;
		List list = db.findAllByWhere(AnsRecords.class, "userid='" + userId + "' and setid='" + setId + "' and lev='" + level + "'");
		if (list == null || list.size() <= 0) {
			AnsRecords record = new AnsRecords();
			record.setUserid(userId);
			record.setSetid(setId);
			record.setLev(level);
			db.save(record);
		}
	}

	/**
	 * Both values must be integer strings, because Integer.parseInt throws NumberFormatException
	 * otherwise, before any dialog appears. The sheet is made non-cancelable and ignores outside
	 * touches. Each of its two items gets a listener that receives the balance read here.
	 */
	void showReviewOptions() {
		cost = Integer.parseInt(title.getCost());
		int lastMoney = Integer.parseInt(AppSession.getUserInfo(this).getLastMoney());
		new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
				.addSheetItem("答题评分", ActionSheetDialog.SheetItemColor.Red,
				new TitleReviewOptionClickListener(this, lastMoney))
				.addSheetItem("评分+阅卷老师指导",
				ActionSheetDialog.SheetItemColor.Blue, new ConfirmPurchaseListener(this, lastMoney)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.title_detail);
		this.setupRadioTabs();
		
		// A failure to read the Title from the extras is only logged. Everything after this block
		// still runs and calls methods on title.
		try{
			title = (Title) this.getIntent().getExtras().getSerializable("title");
			System.out.println("title: " + title);
												
			serierId = title.getSetid();
			System.out.println("serier_id: " + serierId);
			
		}catch(Exception e){
			e.printStackTrace();
		}

		Button closeButton = (Button) this.findViewById(ViewIds.finishButtonId);
		Button payButton = (Button) this.findViewById(ViewIds.buttonAltId);
		Button extraButton = (Button) this.findViewById(ViewIds.extraViewId);
		
		closeButton.setOnClickListener(new FinishClickListener(this));
		extraButton.setOnClickListener(new NoOpClickListener(this));
		payButton.setOnClickListener(new StartPracticeClickListener(this));
		
		TextView titleView = (TextView) this.findViewById(ViewIds.titleTextId);
		TextView sourceView = (TextView) this.findViewById(ViewIds.sourceTextId);
		TextView updateView = (TextView) this.findViewById(ViewIds.updateTimeTextId);
		TextView noticeView = (TextView) this.findViewById(ViewIds.noticeTextId);
		titleView.setText(title.getName());
		sourceView.setText( "出自：示例工作室");
		updateView.setText("更新时间：" + title.getUpdate());
		updateView.setVisibility(View.GONE);
		noticeView.setText("注：完成测试并在“老师评阅”后，可查看答案\n模考中退出，再次进入将重新消耗金币");
		
		submitReviewButton = (Button) this.findViewById(ViewIds.buttonOneId);
		viewRecordButton = (Button) this.findViewById(ViewIds.buttonTwoId);
		
		submitReviewButton.setOnClickListener(new TitleSubmitClickListener(this));
		viewRecordButton.setOnClickListener(new OpenAnswerClickListener(this));

		String userId = PrefsHelper.getUserId(this);
		

		String level = String.valueOf(EEEConstant.NOW_LEVE);
		NetRequestFactory requestFactory = NetRequestFactory.from(this);
		// Requests the cmd=2 result list for this user and level. ViewResultListCallback handles
		// the reply, so the screen is built without waiting for it.
		String tempPath = "http://app.server.example:8080/appserver/t?cmd=2&uid=" + userId + "&lev=" + level + "&ps=500&pn=1";
		System.out.println("url: " + tempPath);
		RequestManager.of(requestFactory)
		.send(new NetRequest(tempPath), new ViewResultListCallback(this));	
		
		// Loads the custom font from assets; Typeface.createFromAsset throws if the asset is
		// missing.
		Typeface mtypeface =Typeface.createFromAsset(getAssets(),"fonts/W12.ttf"); 
		submitReviewButton.setTypeface(mtypeface); 
		viewRecordButton.setTypeface(mtypeface);  
		
		fileName = title.getFileName();
		
		// Example: user u1, level 4 and file name T01 give u1_4_T01.zip inside the
		// 3E/Recorder/Answer/4/T01 cache directory. updateButtons repeats this derivation.
		zipFileName = PrefsHelper.getUserId(this) + "_" + EEEConstant.NOW_LEVE + "_" + fileName + ".zip";
		saveAnsPath = ExternalStorage.getSDCacheDir(this, "3E/Recorder/Answer/"+EEEConstant.NOW_LEVE+"/"+fileName+"/").getAbsolutePath();
		zipFileName = saveAnsPath + "/" + zipFileName;
		System.out.println(">>>>>>>>>> saveAnsPath: " + saveAnsPath);
		System.out.println(">>>>>>>>>> zipFilePath: " + zipFileName);
		
		File fileDir = new File(saveAnsPath);
		fileDir.exists();
		
		updateButtons();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Recomputes both paths from the current user, level and file name before checking, so the
	 * result reflects a changed level or a zip written since onCreate. The submit button stays
	 * gone until the zip exists, and the record button stays gone until saveAnswerRecord's row
	 * exists.
	 */
	final void updateButtons(){
		saveAnsPath = "";
		zipFileName = "";
		zipFileName = PrefsHelper.getUserId(this) + "_" + EEEConstant.NOW_LEVE + "_" + fileName + ".zip";
		saveAnsPath = ExternalStorage.getSDCacheDir(this, "3E/Recorder/Answer/"+EEEConstant.NOW_LEVE+"/"+fileName+"/").getAbsolutePath();
		zipFileName = saveAnsPath + "/" + zipFileName;
		File f = new File(zipFileName);
		if(!f.exists()){
			((Button) findViewById(ViewIds.buttonOneId)).setVisibility(View.GONE);
		}else{
			((Button) findViewById(ViewIds.buttonOneId)).setVisibility(View.VISIBLE);
		}
		
		KJDB db = KJDB.create(this);
		// Uses the same user, set and level filter as saveAnswerRecord; a null or empty result
		// hides the record button.
		List<AnsRecords> lsrtTemp = db.findAllByWhere(AnsRecords.class, "userid='" + PrefsHelper.getUserId(this) + "' and setid='"+title.getSetid()+"' and lev='"+EEEConstant.NOW_LEVE+"'");
		if(lsrtTemp==null || lsrtTemp.size()<=0){
			((Button) findViewById(ViewIds.buttonTwoId)).setVisibility(View.GONE);
		}else{
			((Button) findViewById(ViewIds.buttonTwoId)).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * These handlers are created with this activity when the instance is constructed, before
	 * onCreate runs.
	 */
	Handler recentResultHandler = new RecentResultHandler(this);
	Handler uploadHandler = new TitleUploadResultHandler(this);
	Handler startAnswerHandler = new StartAnswerHandler(this);
	final Handler ftpStatusHandler = new TitleFtpStatusHandler(this);

}
