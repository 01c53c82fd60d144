package com.jaltatro.groups.ui;

import android.view.View;

final class UploadSuccessDialogListener
    implements View.OnClickListener
{

    UploadSuccessDialogListener(UploadFinishHandler cthandler)
    {
        handler = cthandler;
    }

    @Override
    public final void onClick(View view)
    {
    }

    final UploadFinishHandler handler;
}
