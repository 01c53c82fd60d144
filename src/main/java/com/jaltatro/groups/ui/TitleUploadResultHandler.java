/*
 * Finishes a TitleDetail answer upload on the main thread. On 0 it refreshes user info and saves
 * the answer record. It also makes saveAnsPath relative to the SD cache directory, clears the
 * local recording folder, updates the buttons and shows a success dialog. On -1 it starts a
 * background delete of the remote zip, which reports back with -2; -2 and any other code show a
 * retry toast.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.widget.LoadingDialog;
import com.jaltatro.groups.zipdownloader.util.ExternalStorage;
import com.zf.iosdialog.widget.AlertDialog;

final class TitleUploadResultHandler extends android.os.Handler
{
	final TitleDetail	page;

	TitleUploadResultHandler(final TitleDetail page)
	{
		this.page = page;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);

		if (msg.what == 0)
		{
			LoadingDialog.dismissDialog();

			AppSession.refreshUserInfo(this.page);

			this.page.saveAnswerRecord();

			final String basePath = ExternalStorage.getSDCacheDir(this.page, "").getAbsolutePath();
			// replaceAll reads basePath as a regular expression; e.g. "/cache/3E/x" with basePath
			// "/cache" becomes "/3E/x".
			this.page.saveAnsPath = this.page.saveAnsPath.replaceAll(basePath, "");

			// A failure to clear the cache is only logged, so the buttons still update and the
			// success dialog still shows.
			try
			{
				ExternalStorage
				        .clearSDCache(this.page, "3E/Recorder/Answer/"
				                + EEEConstant.NOW_LEVE + "/" + this.page.fileName + "/");
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}

			//调整交互界面
			this.page.updateButtons();

			//弹出成功提示
			new AlertDialog(this.page)
			        .builder()
			        .setTitle("温馨提示")
			        .setMsg("上传成功！")
			        .setPositiveButton("确认", new TitleUploadSuccessDialogListener(this))
			        .show();
		}
		else if (msg.what == -1)
		{
			// The loading dialog is not dismissed here; that happens when the -2 from
			// TitleDeleteRemoteFileRunnable reaches the last branch.
			new Thread(new TitleDeleteRemoteFileRunnable(this)).start();
		}
		else
		{
			LoadingDialog.dismissDialog();

			ToastUtil.show(this.page, "请重试！");
		}
	}
}
