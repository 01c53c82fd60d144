/*
 * Reacts on the main thread to the FTP steps of a TitleDetail answer upload, dismissing the
 * loading dialog before anything else. Code 1, sent by TitleUploadZipRunnable after uploadZip
 * returns, submits a review request. Code 0 either spends coins or sends 0 to uploadHandler, which
 * runs the success steps. Codes -1 and -2 only show a network-error toast.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

final class TitleFtpStatusHandler extends android.os.Handler
{
	final TitleDetail	page;

	TitleFtpStatusHandler(final TitleDetail page)
	{
		this.page = page;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);

		LoadingDialog.dismissDialog();

		if (msg.what == 0)
		{
			System.out.println("获取服务器上传FTP成功的状态！");

			final String serierid = this.page.title.getSetid();

			// When the title costs coins, consumeCoins decides what follows; a cost of zero or
			// less skips payment and reports success to uploadHandler at once.
			if (this.page.cost > 0)
			{
				this.page.consumeCoins(PrefsHelper.getUserId(this.page),
				        EEEConstant.NOW_LEVE,
				        this.page.cost,
				        serierid,
				        this.page.uploadedZipName);
			}
			else
			{
				final Message msg2 = new Message();
				msg2.what = 0;
				this.page.uploadHandler.sendMessage(msg2);
			}
		}
		else if (msg.what == 1)
		{
			System.out.println("FTP上传成功！");
			ToastUtil.show(this.page, "FTP上传成功！");

			final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			final String answer_time = simpleDateFormat.format(new Date());
			// Keeps only the last path segment, e.g. "a/b/ans.zip" gives "ans.zip"; a name without
			// "/" is used whole.
			final String[] ans_names = this.page.zipFileName.split("/");
			final String answerFileName = ans_names[ans_names.length - 1];
			final String serierid = this.page.title.getSetid();

			System.out.println("--- title: " + this.page.title);
			System.out.println("serierid: " + serierid);

			this.page.submitReviewRequest(answer_time,
			        answerFileName,
			        EEEConstant.NOW_LEVE,
			        serierid,
			        this.page.title.getName(),
			        PrefsHelper.getUserId(this.page));
		}
		else if (msg.what == -1)
		{
			ToastUtil.show(this.page, "网络连接失败，请稍后再试");
			System.out.println("FTP上传失败！");
		}
		else if (msg.what == -2)
		{
			ToastUtil.show(this.page, "网络连接失败，请稍后再试");
			System.out.println("检查 FTP 文件失败！");
		}
	}
}
