/*
 * Deletes the page's uploaded zip from the server off the main thread, then sends -2 to
 * uploadHandler whether the delete returned or threw; the handler treats -2 as a failure.
 */
package com.jaltatro.groups.ui;

final class TitleDeleteRemoteFileRunnable implements Runnable
{
	final TitleUploadResultHandler	parent;

	TitleDeleteRemoteFileRunnable(final TitleUploadResultHandler parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		try
		{
			System.out.println("zipFilePath: " + this.parent.page.zipFileName);
			Submite_Ans_Act.deleteRemoteFile(this.parent.page.zipFileName);

			this.parent.page.uploadHandler.sendEmptyMessage(-2);
		}
		catch (final Exception e)
		{
			this.parent.page.uploadHandler.sendEmptyMessage(-2);
			e.printStackTrace();
		}
	}
}
