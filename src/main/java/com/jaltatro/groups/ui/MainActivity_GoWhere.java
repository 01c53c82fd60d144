/*
 * Serves as the home screen: onCreate wires eight entry panels to one shared click listener, warns
 * when no network is active, and starts ConfigUpdateTask for the config.json of the current
 * NOW_LEVE. downloadAndUnzip fetches a zip into the cache's tmp folder and, when a subject is
 * stored in preferences, extracts it into unzipped_<NOW_LEVE>. It uses a password derived from
 * that subject, and extraction runs only after checkEntryPaths has checked every entry name.
 * showProgress and hideProgress manage one non-cancelable dialog held in progressDialog. Back
 * presses go through a two-step exit driven by exitPending and a delayed message to exitHandler.
 */
package com.jaltatro.groups.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.AppActivityManager;
import com.jaltatro.groups.app.AppContext;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.StringRes;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.support.Md5Utils;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.zipdownloader.util.DownloadFile;
import com.jaltatro.groups.zipdownloader.util.ExternalStorage;
import com.net.http.NetRequestFactory;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MainActivity_GoWhere extends BaseActivity_ {
	protected ProgressDialog progressDialog;

	// 下载压缩包到缓存目录并解压
	static void downloadAndUnzip(MainActivity_GoWhere activity, String url) throws Exception {
		// 没有SD卡时 ExternalStorage 给出内部缓存目录，与读取更新内容的地方一致
		File cacheDir = ExternalStorage.getSDCacheDir(activity, "3E/Update/");
		// All paths hang off this cache dir: the archive goes to <cache>/tmp/temp.zip and its
		// contents to <cache>/unzipped_<NOW_LEVE>, for example unzipped_3 when NOW_LEVE is 3.
		String cachePath = cacheDir.getAbsolutePath();
		// If mkdirs reports failure, a single-level mkdir is tried once more and its result is not
		// checked.
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			cacheDir.mkdir();
		}
		File zipDir = new File(cachePath, "tmp");
		if (!zipDir.exists()) {
			zipDir.mkdirs();
		}
		System.out.println("zipDir.getPath(): " + zipDir.getPath());
		File zipFile = new File(zipDir.getPath() + "/temp.zip");
		String outputPath = cachePath + "/unzipped_" + EEEConstant.NOW_LEVE;
		File outputDir = new File(outputPath);
		if (!outputDir.exists()) {
			outputDir.mkdirs();
		}
		System.out.println("outputDir: " + outputDir.getAbsolutePath());
		try {
			// A download failure skips extraction and goes straight to the catch, and the finally
			// still deletes whatever was written to zipFile.
			DownloadFile.download(url, zipFile, zipDir);
			String subject = PrefsHelper.getString(activity, "subject", "");
			// With no stored subject (the empty default) the archive is downloaded but nothing is
			// extracted, and the finally removes it again.
			if (!subject.equalsIgnoreCase("")) {
				// 解压密码由subject的摘要截取生成
				String password = Md5Utils.md5(subject.replaceAll("-", "")).substring(8, 24);
				ZipFile archive = new ZipFile(zipFile.getAbsolutePath());
				// Entry names are decoded as GBK so Chinese file names in the archive map to the
				// right names on disk.
				archive.setFileNameCharset("GBK");
				// Validity is checked before any password or extraction step, so a damaged
				// download fails with a ZipException that the catch rethrows.
				if (!archive.isValidZipFile()) {
					throw new ZipException("压缩文件不合法,可能被损坏.");
				}
				File destDir = new File(outputPath);
				if (destDir.isDirectory() && !destDir.exists()) {
					destDir.mkdir();
				}
				// The password is applied only to encrypted archives; an unencrypted one extracts
				// without it.
				if (archive.isEncrypted()) {
					archive.setPassword(password.toCharArray());
				}
				// Every entry is checked before extractAll starts, so one bad name aborts the
				// whole extraction before any file is written.
				checkEntryPaths(archive, outputPath);
				archive.extractAll(outputPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e; // 交给 UpdateTask 提示失败
		} finally {
			// Runs on success and failure alike, so the temporary zip never outlives the call; the
			// extracted folder is kept.
			zipFile.delete();
		}
	}

	// 确认压缩包内每个条目都解压到输出目录之内
	private static void checkEntryPaths(ZipFile archive, String outputPath) throws ZipException, IOException {
		// Canonical paths resolve .. segments and symbolic links, so the comparison below sees
		// where each entry really lands.
		String basePath = new File(outputPath).getCanonicalPath();
		List fileHeaders = archive.getFileHeaders();
		// A null header list leaves nothing to check, and the caller goes on to extractAll.
		if (fileHeaders == null) {
			return;
		}
		for (Object header : fileHeaders) {
			String entryName = ((FileHeader) header).getFileName();
			String entryPath = new File(outputPath, entryName).getCanonicalPath();
			// The separator suffix keeps sibling folders out. With base /c/unzipped_3, an entry
			// ../x resolves to /c/x and ../unzipped_30/y resolves to /c/unzipped_30/y, and neither
			// starts with /c/unzipped_3/, so both throw. The base itself is allowed.
			if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
				throw new ZipException("压缩文件条目路径不合法: " + entryName);
			}
		}
	}

	/**
	 * 显示加载进度对话框
	 */
	protected final void showProgress() {

		// Each call builds a new dialog and overwrites the field, so hideProgress only reaches the
		// latest one; the user cannot cancel it, so hideProgress is the way to close it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(StringRes.progress_title);
		progressDialog.setMessage(getString(StringRes.progress_message));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	protected final void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			// Dismissal is tried only while the dialog still has a window. An
			// IllegalArgumentException from a window that is already detached is swallowed.
			if (progressDialog.getWindow() != null) {
				try {
					progressDialog.dismiss();
				} catch (IllegalArgumentException localIllegalArgumentException) {

				}
			}
		}
		// Cleared whether or not dismissal ran, so a second call does nothing.
		progressDialog = null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Static, so one value is shared by every instance of this activity.
	 */
	public static boolean enabled = true;

	private AppContext application;

	/**
	 * One listener instance serves all eight entry panels wired in onCreate.
	 */
	private View.OnClickListener clickListener = new MainNavClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		application = (AppContext) getApplication();
		setContentView(Layout.main_go_where);
		final ConnectivityManager connectivityManager = (ConnectivityManager) application
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which counts as
		// disconnected; the screen still loads and the config request still runs, with only a
		// toast as warning.
		final NetworkInfo net = connectivityManager.getActiveNetworkInfo();
		boolean isConnected = net != null && net.isConnectedOrConnecting();
		if (!isConnected) {
			ToastUtil.showResource(this, StringRes.network_unavailable);
		}

		/********** 连接主界面的各section *****************/
		LinearLayout entryButton0 = (LinearLayout) findViewById(ViewIds.main_entry_0);
		LinearLayout entryButton1 = (LinearLayout) findViewById(ViewIds.main_entry_1);
		LinearLayout entryButton2 = (LinearLayout) findViewById(ViewIds.main_entry_2);
		LinearLayout entryButton3 = (LinearLayout) findViewById(ViewIds.main_entry_3);
		LinearLayout entryButton4 = (LinearLayout) findViewById(ViewIds.main_entry_4);
		LinearLayout entryButton5 = (LinearLayout) findViewById(ViewIds.main_entry_5);
		LinearLayout entryButton6 = (LinearLayout) findViewById(ViewIds.main_entry_6);
		LinearLayout entryButton7 = (LinearLayout) findViewById(ViewIds.main_entry_7);

		entryButton0.setOnClickListener(clickListener);
		entryButton1.setOnClickListener(clickListener);
		entryButton2.setOnClickListener(clickListener);
		entryButton3.setOnClickListener(clickListener);
		entryButton4.setOnClickListener(clickListener);
		entryButton5.setOnClickListener(clickListener);
		entryButton6.setOnClickListener(clickListener);
		entryButton7.setOnClickListener(clickListener);

		// The config path embeds NOW_LEVE, giving 3EL3/config.json when it is 3.
		String configUrl = "http://app.service.example/upload/config/3EL"
				+ EEEConstant.NOW_LEVE + "/config.json";
		NetRequestFactory requestFactory = NetRequestFactory
				.getInstance(this);
		ConfigUpdateTask configUpdateTask = new ConfigUpdateTask(this,
				requestFactory, configUrl);
		configUpdateTask.execute();
	}

	/**
	 * Set by the first back press; while it is true, the next back press exits.
	 */
	boolean exitPending = false;
	// 添加Handler
	private Handler exitHandler = new ResetFlagHandler(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitPending) {
				// Closes the app's activities, sends the user to the home screen in a new task,
				// then ends the process.
				AppActivityManager.exitApp(this);
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);

				System.exit(0);
			} else {

				exitPending = true;
				ToastUtil.showText(this, "再按一次退出！");

				// 3秒后通知Handler
				Message message = new Message();
				message.what = 0;
				// exitHandler receives message 0 after 3000 ms; the second press has to arrive
				// while exitPending is still true.
				exitHandler.sendMessageDelayed(message, 3000);
			}
			// Back is always consumed here, so the default finish never runs; other keys go to the
			// superclass.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
