/*
 * Downloads and unpacks an update off the main thread. params[0] is passed to
 * MainActivity_GoWhere.downloadAndUnzip, params[1] is saved as updated_configuration_json, and
 * then updated is set to "YES". onPreExecute shows the activity's progress; onPostExecute hides it
 * and shows either a success dialog or a long toast with the error message.
 */
package com.jaltatro.groups.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jaltatro.groups.app.PrefsHelper;
import com.zf.iosdialog.widget.AlertDialog;

final class UpdateTask extends AsyncTask {
	
	UpdateTask(MainActivity_GoWhere updateActivity) {
		this.updateActivity = updateActivity;
	}

	protected final Object doInBackground(Object params[]) {
		{
			// doInBackground returns a single object, so the caught exception, or null on success,
			// is the result that onPostExecute reads.
			String zipUrlAndTitles[] = (String[]) params;
			Exception exception;
			try {
				MainActivity_GoWhere.downloadAndUnzip(updateActivity, zipUrlAndTitles[0]);
				// These preferences are written only after downloadAndUnzip returns, so an
				// exception from it leaves both values unchanged.
				PrefsHelper.put(updateActivity, "updated_configuration_json", zipUrlAndTitles[1]);
				PrefsHelper.put(updateActivity, "updated", "YES");
				exception = null;
			} catch (Exception exception1) {
				exception = exception1;
			}
			return exception;
		}
	}
	
	 protected final void onPostExecute(Object obj)
	    {
	        Exception exception = (Exception)obj;
		updateActivity.hideProgress();
		if (exception == null) // 下载或解压失败时只提示错误，不提示“更新成功”
		new AlertDialog(updateActivity)
				.builder()
				.setTitle("温馨提示")
				.setMsg("更新成功")
				.setPositiveButton("确定",
						new UpdateOkListener(this)).show();
	        if(exception != null)
	            Toast.makeText(updateActivity, exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
	    }

	    protected final void onPreExecute()
	    {
	        updateActivity.showProgress();
	    }	

	final MainActivity_GoWhere updateActivity;
}
