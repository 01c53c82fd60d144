/*
 * Runs the zip upload for Submite_Ans_Act and reports to ftpStatusHandler: 1 when uploadZip
 * returns, and -1 when it throws.
 */
package com.jaltatro.groups.ui;

final class UploadZipRunnable
    implements Runnable
{

    UploadZipRunnable(Submite_Ans_Act activity)
    {
    	this.activity = activity;
    }

    @Override
    public final void run()
    {
        try
        {
            System.out.println((new StringBuilder("zipFilePath: ")).append(activity.zipFilePath).toString());
            Submite_Ans_Act.uploadZip(activity.zipFilePath);
            // Code 1 makes FtpStatusHandler call submitTitle with the zip's file name.
            activity.ftpStatusHandler.sendEmptyMessage(1);
        }
        catch(Exception e)
        {
        	activity.ftpStatusHandler.sendEmptyMessage(-1);
            e.printStackTrace();
        }
    }

    final Submite_Ans_Act activity;
}
