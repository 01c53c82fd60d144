/*
 * Background job that UploadFinishHandler starts when an upload reports -1: deletes the remote
 * copy at zipFilePath and then reports back.
 */
package com.jaltatro.groups.ui;

final class DeleteRemoteFileRunnable
    implements Runnable
{

    DeleteRemoteFileRunnable(UploadFinishHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        try
        {
            System.out.println((new StringBuilder("zipFilePath: ")).append(handler.activity.zipFilePath).toString());
            Submite_Ans_Act.deleteRemoteFile(handler.activity.zipFilePath);
            // -2 is posted on both the normal and the exception path, so the activity's
            // uploadHandler gets a reply either way.
            handler.activity.uploadHandler.sendEmptyMessage(-2);
        }
        catch(Exception e)
        {
            handler.activity.uploadHandler.sendEmptyMessage(-2);
            e.printStackTrace();
        }
    }

    final UploadFinishHandler handler;
}
