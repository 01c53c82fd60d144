/*
 * Handles the answer submission screen. It reads the answers zip path and the Title from the
 * intent, then wires the view-score, submit and redo buttons to listeners built with this
 * activity. Static helpers take the activity as an argument. uploadZip and deleteRemoteFile each
 * open a fresh FTP connection to the ans directory and close it in a finally block. startUpload
 * stores the cost and source and then uploads on a new thread. Three request methods build GET
 * URLs for the app server, each with its own response callback. saveAnsRecord keeps one local
 * record per user, set and level, and showScoreOptions offers two scoring choices using the title
 * cost and the user's balance.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Button;

import com.app.constant.EEEConstant;
import com.net.http.NetRequestFactory;
import com.net.http.core.RequestManager;
import com.net.http.request.NetRequest;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.AnsRecords;
import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.widget.LoadingDialog;
import com.zf.iosdialog.widget.ActionSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.ftp.client.FtpClient;
import net.ftp.client.FtpException;
import net.ftp.client.FtpReplyException;

import org.kymjs.aframe.database.KJDB;

public class Submite_Ans_Act extends BaseActivity_ {
    String zipFilePath = "";
    Button submitButton, uploadButton, scoreButton;
    /**
     * cost is written by startUpload and showScoreOptions, and sourceId by startUpload.
     */
    int cost;
    Title title;
    String sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.submit_ans);
        // This flag keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupRadioTabs();

        // 提交答案
        try {
            Bundle extras = this.getIntent().getExtras();

            zipFilePath = extras.getString("zipFilePath");
            System.out.println(">>>>>>>>>>>> zipFilePath: " + zipFilePath);
            title = (Title) extras.getSerializable("title");
        } catch (Exception e) {
            // If the intent has no extras, getString throws, so a fixed zip name is used and title
            // stays null.
            zipFilePath = "10000000000_1_1-3.zip";
            e.printStackTrace();
        }

        submitButton = (Button) findViewById(ViewIds.submitButton);
        uploadButton = (Button) findViewById(ViewIds.payButton);
        scoreButton = (Button) findViewById(ViewIds.scoreButton);
        scoreButton.setOnClickListener(new ViewAnswerClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        uploadButton.setOnClickListener(new RedoClickListener(this));
    }

    public static FtpClient uploadZip(String filePath) throws FtpException, FtpReplyException, IOException {
        FtpClient ftpClient;
        ftpClient = new FtpClient();
        ftpClient.init();

        ftpClient.connect("app.server.example");
        try {
            ftpClient.login("FTP_USER", "FTP_PASSWORD");
            // The UTF-8 bytes of the directory name are read back as ISO-8859-1, one char per
            // byte; for plain ASCII such as ans the text does not change.
            ftpClient.changeDirectory(new String("ans".getBytes("UTF-8"), "iso-8859-1"));
            ftpClient.setCharset("utf8");
            // The file is uploaded from its local path. The finally block disconnects even when
            // login, the directory change or the upload throws, and that exception then reaches
            // the caller.
            ftpClient.upload(new File(filePath));
        } finally {
            ftpClient.disconnect();
        }
        // The returned client has already been disconnected by the finally block.
        return ftpClient;
    }

    public static FtpClient deleteRemoteFile(String filePath) throws FtpException, FtpReplyException, IOException {
        FtpClient ftpClient;
        ftpClient = new FtpClient();
        ftpClient.init();
        ftpClient.connect("app.server.example");
        try {
            ftpClient.login("FTP_USER", "FTP_PASSWORD");
            ftpClient.changeDirectory(new String("ans".getBytes("UTF-8"), "iso-8859-1"));
            ftpClient.setCharset("utf8");
            File deleteFile = new File(filePath);
            System.out.println("deleteFile " + deleteFile.getName());
            // Only the last path part is used on the server, for example /sdcard/x/a.zip deletes
            // a.zip in ans.
            ftpClient.deleteFile("" + deleteFile.getName());
        } finally {
            ftpClient.disconnect();
        }
        return ftpClient;
    }

    /**
     * 记录费用和来源后在后台线程上传答案zip
     */
    static void startUpload(Submite_Ans_Act act, int cost, String sourceId) {
        // These are stored before the thread starts, and Thread.start makes these writes visible
        // to the new thread.
        act.cost = cost;
        act.sourceId = sourceId;
        ToastUtil.show(act, "正在上传...");
        LoadingDialog.show(act);
        System.out.println("确认提交评阅,上传zip");
        // The upload runs off the main thread because Android rejects network calls on the UI
        // thread.
        new Thread(new UploadZipRunnable(act)).start();
    }

    static void requestMark(Submite_Ans_Act act, String userId, int lev, int markCount, String recordId,
            String action) {
        LoadingDialog.show(act);
        NetRequestFactory client = NetRequestFactory.getInstance(act);
        // Every value is appended as it is, so the caller must pass values that are already safe
        // to use in a URL.
        String url = "http://app.server.example:8080/appserver/m?cmd=5&uid=" + userId + "&lev=" + lev + "&mcount="
                + markCount + "&rid=" + recordId + "&action=" + action;
        System.out.println("url: " + url);
        RequestManager.getInstance(client).execute(new NetRequest(url), new UploadResponseCallback(act));
    }

    static void requestMarkWithoutRecord(Submite_Ans_Act act, String userId, int lev, String markCount,
            String action) {
        LoadingDialog.show(act);
        NetRequestFactory client = NetRequestFactory.getInstance(act);
        String url = "http://app.server.example:8080/appserver/m?cmd=5&uid=" + userId + "&lev=" + lev + "&mcount="
                + markCount + "&rid=" + null + "&action=" + action;
        System.out.println("url: " + url);
        RequestManager.getInstance(client).execute(new NetRequest(url), new StartAnswerResponseCallback(act));
    }

    static void submitTitle(Submite_Ans_Act act, String endTime, String fileName, int lev, String serierId,
            String titleText, String userId) {
        LoadingDialog.show(act);
        NetRequestFactory client = NetRequestFactory.getInstance(act);
        // Only the title text is URL-encoded; the end time, file name and ids are sent as they
        // are.
        String url = "http://app.server.example:8080/appserver/t?cmd=7&endtime=" + endTime + "&fname=" + fileName
                + "&lev=" + lev + "&serierid=" + serierId + "&title=" + StringUtils.encode(titleText) + "&userid="
                + userId;
        System.out.println("url: " + url);
        RequestManager.getInstance(client).execute(new NetRequest(url), new FinishResponseCallback(act));
    }

    /**
     * 本地没有该套题的做题记录时保存一条
     */
    static void saveAnsRecord(Submite_Ans_Act act) {
        KJDB kjdb = KJDB.create(act);
        Class recordClass = AnsRecords.class;
        String userId = PrefsHelper.getUserId(act);
        String setId = act.title.getSetid();
        String lev = "" + EEEConstant.NOW_LEVE;
        // Quotes are doubled as in ReviewAct; lev comes from a numeric constant, so it needs no
        // escaping.
        String safeUserId = String.valueOf(userId).replace("'", "''");
        String safeSetId = String.valueOf(setId).replace("'", "''");
        List list = kjdb.findAllByWhere(recordClass,
                "userid='" + safeUserId + "' and setid='" + safeSetId + "' and lev='" + lev + "'");
        // A row is inserted only when no matching row exists, so calling this again for the same
        // user, set and level adds nothing.
        if (list == null || list.size() <= 0) {
            AnsRecords records = new AnsRecords();
            records.setUserid(userId);
            records.setSetid(setId);
            records.setLev(lev);
            kjdb.save(records);
        }
    }

    static void showScoreOptions(Submite_Ans_Act act) {
        // Integer.parseInt throws NumberFormatException if the cost or the balance is not a plain
        // integer, and any earlier value of cost is overwritten here.
        act.cost = Integer.parseInt(act.title.getCost());
        int lastMoney = Integer.parseInt(AppSession.getUserInfo(act).getLastMoney());
        // The sheet cannot be cancelled or closed by tapping outside, so the user has to pick one
        // of the two items; both listeners receive the same balance.
        new ActionSheetDialog(act).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("答题评分", ActionSheetDialog.SheetItemColor.Red,
                        new ReviewOptionClickListener(act, lastMoney))
                .addSheetItem("评分+考试结果分析", ActionSheetDialog.SheetItemColor.Blue,
                        new CoinSheetItemClickListener(act, lastMoney)).show();
    }

    Handler startAnswerHandler = new SubmitAnsHandler(this);

    Handler uploadHandler = new UploadFinishHandler(this);

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final Handler ftpStatusHandler = new FtpStatusHandler(this);


}
