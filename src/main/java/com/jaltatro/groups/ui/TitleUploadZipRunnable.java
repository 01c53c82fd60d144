/*
 * Uploads the page's zip file off the main thread and reports to ftpStatusHandler: 1 when
 * uploadZip returns, -1 when it throws.
 */
package com.jaltatro.groups.ui;

final class TitleUploadZipRunnable implements Runnable
{
	final TitleDetail	detail;

	TitleUploadZipRunnable(final TitleDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public final void run()
	{
		try
		{
			System.out.println("zipFilePath: " + this.detail.zipFileName);
			Submite_Ans_Act.uploadZip(this.detail.zipFileName);

			this.detail.ftpStatusHandler.sendEmptyMessage(1);
		}
		catch (final Exception e)
		{
			this.detail.ftpStatusHandler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}
}
