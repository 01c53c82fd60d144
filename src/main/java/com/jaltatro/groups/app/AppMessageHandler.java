/*
 * Handler for AppContext messages: a message whose what equals 1 shows the "msg_login_error"
 * toast, and every other code is ignored.
 */
package com.jaltatro.groups.app;

import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.support.ToastUtil;

final class AppMessageHandler extends Handler {

    final AppContext context;

    AppMessageHandler(final AppContext appcontext) {
        this.context = appcontext;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 1)
            ToastUtil.show(context, "msg_login_error");
    }
}
