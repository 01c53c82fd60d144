/*
 * Lets a listener implement only onTaskFinished by giving onTaskStart and onTaskProgress empty
 * bodies, as the anonymous listener in ComPhoneActivity does.
 */
package com.jaltatro.groups.network;

import com.jaltatro.groups.bean.JSONBase;

public abstract class ABSTaskListener implements ITaskListener {

    @Override
    public abstract void onTaskFinished(HTTPRequest httpRequest, boolean success, String codeError, String resultData, String messageError, JSONBase jsondata);

    @Override
    public void onTaskProgress(HTTPRequest httpRequest) {
    }

    @Override
    public void onTaskStart(HTTPRequest httpRequest) {
    }
}
