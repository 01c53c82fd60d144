/*
 * Downloads a new APK through the system DownloadManager and opens the package installer on it
 * once its signature matches the running app. doUpdate fixes the target path and installs at once
 * if that file exists. Otherwise downloadUpdate enqueues the download and registers a receiver. On
 * completion for the stored id, the receiver checks the status, installs on success and
 * unregisters itself. path, id and ctx are shared by these steps, and only doUpdate sets path.
 */
package com.jaltatro.groups.network;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.jaltatro.groups.app.AppContext;
import com.jaltatro.groups.support.ToastUtil;

import java.io.File;
import java.util.Arrays;

public class AppUpdater {

	Context ctx;
	/**
	 * Id returned by enqueue; the receiver ignores completion broadcasts for any other download.
	 */
	long id;
	
	private DownloadManager downloadManager;
	
	private String path;
	private String newVersion;

	public AppUpdater(Context context, String newVersion) {
		ctx = context;
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		this.newVersion = newVersion;
	}

	private void installUpdate() {
		File apk = new File(path);
		// A file whose package name or signatures differ from the installed app is deleted and
		// reported as a failed download instead of being installed.
		if (!isSignedLikeThisApp(apk)) {
			apk.delete();
			ToastUtil.show(ctx, "更新下载失败!");
			return;
		}
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(it);
	}

	private boolean isSignedLikeThisApp(File apk) {
		PackageManager pm = ctx.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || !ctx.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the whole signature arrays element by element, so count and
			// order must match; a null array on the installed package counts as no match.
			return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			if (downloadId == id) {
				queryDownloadStatus();
				// Unregistered only after the matching download, so broadcasts for other downloads
				// keep the receiver registered.
				ctx.unregisterReceiver(downloadReceiver);
			}
		}
	};
	
	final void queryDownloadStatus() {
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(id);
		Cursor c = downloadManager.query(query);
		if (c.moveToFirst()) {
			int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
			int status = c.getInt(columnIndex);
			// Other statuses, such as pending or paused, fall through with no action, as does a
			// query that returns no row.
			switch (status) {
			case DownloadManager.STATUS_SUCCESSFUL:
				installUpdate();
				break;
				
			case DownloadManager.STATUS_FAILED:
				ToastUtil.show(ctx, "更新下载失败!");
				break;
			}
		}
	}

	public void doUpdate(String url) {
		// Since Android 10 the download may only go to a standard public directory.
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "xqbb/upgrade");
		dir.mkdirs();
		File file = new File(dir, newVersion + ".apk");
		path = file.getAbsolutePath();

		// An APK already saved for the same version is installed without downloading again;
		// installUpdate still checks its signature first.
		if (file.exists()) {
			installUpdate();
			return;
		}

		downloadUpdate(url);
	}

	public void downloadUpdate(String url) {
		Uri uri = Uri.parse(url);

		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
				| DownloadManager.Request.NETWORK_MOBILE);
		request.setAllowedOverRoaming(false);

		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap
				.getFileExtensionFromUrl(url));
		request.setMimeType(mimeString);

		request.setVisibleInDownloadsUi(true);
		// Saves to the same Downloads/xqbb/upgrade/<newVersion>.apk location that doUpdate built
		// path from, and installUpdate reads that path.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
				String.format("%s/%s", "xqbb", "upgrade") + "/" + newVersion + ".apk");

		request.setTitle("小区帮帮更新");
		id = downloadManager.enqueue(request);
		
        this.ctx.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ToastUtil.show(ctx, "已开始下载更新!");
	}
}
