/*
 * Sends a batch of HTTPRequest objects on a background thread and hands each reply to its listener
 * on the UI thread. doInBackground holds one static lock, so batches from every instance of this
 * task run one after another, never side by side. Within a batch, each request first goes through
 * SYNCLogin and is sent by doRequest only if that left no response. onPostExecute parses each
 * response as a JSONBase and calls the request's listener unless the listener is null or the
 * request was canceled.
 */
package com.jaltatro.groups.network;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.jaltatro.groups.bean.JSONBase;

import java.util.Arrays;
import java.util.List;

public class HTTPRequestTask extends AsyncTask<HTTPRequest, Integer, java.util.List<HTTPRequest>> {

	private static final  Object lock = new Object();

	private Context ctx;
	
	public HTTPRequestTask(Context ctx) {
		super();
		this.ctx = ctx;

	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected java.util.List<HTTPRequest> doInBackground(HTTPRequest... params) {
		synchronized (lock){
			System.out.println("HTTPRequestTask: ");
			for (HTTPRequest p : params) {
				// logs in and, once logged in, sends the request; without a login it goes alone
				p.SYNCLogin(ctx);
				if (p.getResponse() == null) {
					p.doRequest(ctx);
				}
			}

			try {
				// The 500 ms pause happens while the lock is still held, so the next batch waits
				// at least that long.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return Arrays.asList(params);
		}

	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onPostExecute(java.util.List<HTTPRequest> result) {
		for(HTTPRequest r : result) {
			ITaskListener rl = r.getListner();
			if((rl != null) && ! r.isCanceled()) {
				JSONBase jb = JSONObject.parseObject(r.getResponse(), new TypeReference<JSONBase>() {});
				rl.onTaskFinished(r, jb.isOk(), jb.getStatus(), jb.getData(), jb.getMessage(), jb);
			}
		}
	}
}
