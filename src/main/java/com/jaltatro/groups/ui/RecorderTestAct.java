/*
 * Runs a voice recording test screen. On creation it builds a recorder, a player and a daemon
 * timer, and wires three buttons to listeners that each receive this activity. It then resolves a
 * cache directory and a timestamped file name for the recording and plays a bundled sound with a
 * playback listener attached. startRecording records into that directory only when its path is
 * non-empty. prepareRecordFile stops the recorder and points recordFile at the current name.
 * Pausing or destroying the screen stops recording and playback and deletes the file, so a
 * recording lasts only while the screen is in front.
 */
package com.jaltatro.groups.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.Res;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.support.AudioPlayer;
import com.jaltatro.groups.support.AudioRecorder;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.zipdownloader.util.ExternalStorage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音测试
 */
public class RecorderTestAct extends BaseActivity_ {
	int recordSeconds = 6;
	int elapsedSeconds = 0;
	private File recordFile;
	String fileName;
	AudioRecorder recordManager;
	Timer timer;
	/** 读秒 */

	final TimerTask timerTask = new RecordTickTask(this);
	Handler uiHandler = new RecordTickHandler(this);
	/** 播放声音 */
	AudioPlayer player;
	String dirPath;
	private String timestamp;

	/**
	 * 录音目录可用时开始录音到指定文件
	 */
	static void startRecording(RecorderTestAct act, String name) {
		// An empty dirPath means there is nowhere to record, so nothing starts; prepare always
		// runs before start with the same directory and name.
		if (!StringUtils.isEmpty(act.dirPath)) {
			act.recordManager.prepare(act.dirPath, name);
			act.recordManager.start(act.dirPath, name);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.recorder_test);
		setupRadioTabs();

		recordManager = new AudioRecorder();
		player = new AudioPlayer(this);
		// true makes the timer thread a daemon, so it cannot keep the process alive; onDestroy
		// cancels it.
		timer = new Timer(true);

		Button btnGoBack = (Button) findViewById(ViewIds.recorderBack);
		Button btnGetRightSpeech = (Button) findViewById(ViewIds.recorderRightSpeech);
		TextView btnRecorderVoice = (TextView) findViewById(ViewIds.recorderVoice);

		btnGoBack.setOnClickListener(new RecorderBackClickListener(this));
		btnRecorderVoice.setOnClickListener(new RecorderEmptyClickListener(this));
		btnGetRightSpeech.setOnClickListener(new RecorderIdleClickListener(this));

		// 获取sdcard的缓存目录作为录音的临时保存的文件夹（没有SD卡时 ExternalStorage 给出内部缓存目录）
		File sdDir = ExternalStorage.getSDCacheDir(this, "3E/Recorder/VoiceTest/");
		// This is the path that startRecording checks and that releaseAndDelete combines with
		// fileName.
		dirPath = sdDir.getAbsolutePath();
		// 创建文件夹
		if (!sdDir.exists()) {
			// mkdirs creates any missing parents; if it fails, mkdir only tries the last level,
			// and both results are ignored.
			if (!sdDir.mkdirs()) {
				sdDir.mkdir();
			}
		}
		// 获取当前系统时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// The 14-digit stamp has one-second resolution, so two screens opened in the same second
		// produce the same file name.
		timestamp = sdf.format(new Date());
		// 音频文件名字
		fileName = "40831_" + "" + timestamp + ".mp3";
		// An android.resource URI made from the package name and a raw resource id lets the player
		// open the bundled sound without a file path.
		Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + Res.recorderTestSound);
		player.playUri(uri);
		player.setListener(new CeyinPlaybackListener(this));

	}

	final void prepareRecordFile() {
		// The recorder is stopped before recordFile is set, so the file refers to a finished
		// recording.
		recordManager.stop();
		recordFile = new File(dirPath, fileName);
		System.out.println("amrFile: " + recordFile);
	}

	/**
	 * 释放资源并删除文件(停止录音和播放,删除文件)
	 */
	private void releaseAndDelete() {
		try {
			// prepareRecordFile is reused here only to stop the recorder; the path below is
			// rebuilt from the same dirPath and fileName, so it names the same file. A failed
			// delete is ignored, and any throwable is logged and swallowed so the lifecycle
			// callback still completes.
			prepareRecordFile();
			player.stop();
			String path = dirPath + File.separator + fileName;
			File tempFile = new File(path);
			tempFile.delete();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onPause has already run releaseAndDelete by this point, so this second call stops an
		// idle recorder and deletes a file that may already be gone.
		timer.cancel();
		releaseAndDelete();
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseAndDelete();
	}

}
