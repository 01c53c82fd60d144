/*
 * Runs off the caller's thread for one AudioRecorder session. It copies PCM samples from that
 * session's AudioRecord into a raw file until the recorder's recording flag turns false, converts
 * the file to MP3 with FLameUtils, and then sends onConverted if it is set. It shares recorder,
 * bufferSize, recording and onConverted with AudioRecorder. Each read locks the AudioRecord
 * object, the same lock stop() takes before it releases the recorder.
 */
package com.jaltatro.groups.support;

import android.media.AudioRecord;

import com.pocketdigi.utils.FLameUtils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class Mp3ConvertTask implements Runnable {

    // 将临时的音频文件转换成Mp3文件
    private void rawToMp3() {
        FLameUtils fLameUtils = new FLameUtils(1, 16000, 96);
        // Runs only after writeRaw has returned, so the raw file is complete and closed.
        fLameUtils.raw2mp3(rawPath, mp3Path);
    }

    private static void writeRaw(AudioRecorder audioRecorder, String rawTempPath) {
        short[] buffer = new short[audioRecorder.bufferSize];

        DataOutputStream dos = null;

        try {
            File file = new File(rawTempPath);
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
            dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(
                    file)));

            // stop() 会把 recorder 置空, 读取用本次录音的 recorder
            AudioRecord recorder = audioRecorder.recorder;
            // The flag is volatile, so a stop() on another thread ends this loop after the current
            // read.
            while (audioRecorder.recording) {
                // 获取到录音数据
                int bufferReadResult;
                // stop() 在同一锁下释放 recorder, 不会释放在读取之中
                synchronized (recorder) {
                    bufferReadResult = recorder.read(buffer, 0, audioRecorder.bufferSize);
                }
                // read returns the count of shorts read, or a negative error code, in which case
                // nothing is written on this pass.
                for (int i = 0; i < bufferReadResult; i++) {
                    // LAME 读取本机字节序(小端)的 PCM
                    dos.writeShort(Short.reverseBytes(buffer[i]));
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    String rawPath = "";
    String mp3Path = "";
    final AudioRecorder audioRecorder;

    public Mp3ConvertTask(AudioRecorder audioRecorder, String rawPath, String mp3Path) {
        this.audioRecorder = audioRecorder;
        this.rawPath = rawPath;
        this.mp3Path = mp3Path;
    }

    @Override
    public void run() {
        writeRaw(audioRecorder, rawPath);
        rawToMp3();
        if (audioRecorder.onConverted != null) {
            audioRecorder.onConverted.sendToTarget();
        }
    }
}
