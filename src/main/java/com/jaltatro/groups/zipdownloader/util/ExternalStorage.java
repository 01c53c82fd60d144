/*
 * Resolves named folders under the app's cache root and empties them. The external cache directory
 * is used only while shared storage is mounted and the platform returns one; otherwise the
 * internal cache directory is used.
 */
package com.jaltatro.groups.zipdownloader.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存目录：有SD卡时在应用的外部缓存目录下，否则在内部缓存目录下。
 */
public final class ExternalStorage {

	private ExternalStorage() {
	}

	// 返回缓存目录下的 path（不创建）
	public static File getSDCacheDir(Context context, String path) {
		File base = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			base = context.getExternalCacheDir();
		}
		if (base == null) {
			base = context.getCacheDir();
		}
		return new File(base, path);
	}

	// 删除缓存目录下 path 里的全部内容，目录本身保留
	public static void clearSDCache(Context context, String path) {
		File dir = getSDCacheDir(context, path);
		// listFiles gives null when the folder is missing or is not a directory, so clearing a
		// folder that was never made does nothing.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			delete(f);
		}
	}

	/**
	 * Deletes depth-first: File.delete fails on a non-empty directory, so the children go before
	 * their parent. Failed deletes are ignored.
	 */
	private static void delete(File f) {
		File[] files = f.listFiles();
		if (files != null) {
			for (File child : files) {
				delete(child);
			}
		}
		f.delete();
	}
}
