/*
 * Positive button of the upload-success dialog: opens TitleDetail with the same title under the
 * "title" extra and finishes Submite_Ans_Act.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class UploadSuccessDialogListener
    implements View.OnClickListener
{

    UploadSuccessDialogListener(UploadFinishHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(handler.activity, TitleDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", handler.activity.title);
        intent.putExtras(bundle);
        handler.activity.startActivity(intent);
        // Finishing removes the answer screen from the back stack, so pressing Back in TitleDetail
        // does not return to it.
        handler.activity.finish();
    }

    final UploadFinishHandler handler;
}
