/*
 * Records mono 16-bit PCM at 16000 Hz from the microphone and hands the samples to an
 * Mp3ConvertTask run through RequestExecutor. That task reads from the recorder for as long as the
 * volatile recording flag is true. The calls must go prepare, then start, then stop: prepare
 * creates the AudioRecord only when none exists, start begins capture and launches the task, and
 * stop clears the flag, then stops and releases the recorder. onConverted, if set, is sent by the
 * task once the MP3 is written.
 */
package com.jaltatro.groups.support;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Message;

import com.jaltatro.groups.network.RequestExecutor;

/**
 * 录音器
 */
public final class AudioRecorder {

	// 采样频率
	private static int sampleRate = 16000;
	private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
	private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	AudioRecord recorder;
	private double amplitude = 0;
	private boolean prepared = false;
	volatile boolean recording = false;
	private boolean stopped = true;
	private int audioSource = MediaRecorder.AudioSource.MIC;
	/**
	 * Minimum size from getMinBufferSize; Mp3ConvertTask sizes its short buffer by this value and
	 * requests that many samples per read.
	 */
	int bufferSize = 0;
	/** 转换线程写完 MP3 后发出, 可为空 */
	public Message onConverted;

	/**
	 * 结束录音
	 * 
	 */
	public void stop() {
		System.out.println("AudioRecordUtils stop  mRecorder == null "
				+ (!(recorder == null || !prepared || !recording || stopped)));
		try {
			if (!(recorder == null || !prepared || stopped)) {
				// Cleared first so the conversion loop exits after its current read instead of
				// reading a released recorder.
				recording = false;
				stopped = true;
				recorder.stop();
				// 等转换线程读完手上的一段再释放
				synchronized (recorder) {
					recorder.release();
				}
				recorder = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化录音器
	 */
	public void prepare(String dir, String fileName) {
		prepared = false;
		recording = false;
		stopped = false;
		System.out.println("AudioRecordUtils prepare " + dir + fileName
				+ " mRecorder == null " + (recorder == null));
		if (recorder == null) {
			bufferSize = AudioRecord.getMinBufferSize(sampleRate,
					channelConfig, audioFormat);
			recorder = new AudioRecord(audioSource, sampleRate,
					channelConfig, audioFormat, bufferSize);
			prepared = true;
		}
	}

	/**
	 * 开始录音
	 * 
	 * @param dir
	 *            目录
	 * @param fileName
	 *            文件名称
	 */
	public void start(String dir, String fileName) {
		System.out.println("AudioRecordUtils start " + dir + fileName
				+ " mRecorder == null " + (recorder == null));
		if (recorder != null && prepared && !recording) {
			try {
				recording = true;
				recorder.startRecording();
				// For dir "/a" and fileName "x.mp3", the raw samples go to /a/x.mp3.raw and the
				// MP3 to /a/x.mp3.
				String rawTempPath = dir + "/" + fileName + ".raw";
				String mp3Path = dir + "/" + fileName;
				RequestExecutor.doAsync(new Mp3ConvertTask(this, rawTempPath, mp3Path));
			} catch (IllegalStateException e) {
				System.out.print(e.getMessage());
				throw e;
			}
		}
	}
}
