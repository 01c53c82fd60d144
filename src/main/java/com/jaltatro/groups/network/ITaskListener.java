/*
 * Callbacks for an HTTPRequest; the finish call carries the success flag, error code, raw result,
 * error message and parsed data.
 */
package com.jaltatro.groups.network;

import com.jaltatro.groups.bean.JSONBase;

public interface ITaskListener {

	public void onTaskFinished(HTTPRequest httpRequest, boolean success, String codeError, String resultData, String messageError, JSONBase jsondata);

    public void onTaskProgress(HTTPRequest httpRequest);

    public void onTaskStart(HTTPRequest httpRequest);
}
