// Stand-in for com.pocketdigi.utils.FLameUtils (a JNI wrapper of the native LAME library, served by no registry):
// it hands the encoding on to the pure-Java LAME port de.sciss:jump3r.
package com.pocketdigi.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

public class FLameUtils {

	private final int numChannels;
	private final int sampleRate;
	private final int bitRate;

	/** @param bitRate kbit/s */
	public FLameUtils(int numChannels, int sampleRate, int bitRate) {
		this.numChannels = numChannels;
		this.sampleRate = sampleRate;
		this.bitRate = bitRate;
	}

	/** Encodes raw 16-bit PCM in native (little-endian) byte order to an MP3 file; false when it fails. */
	public boolean raw2mp3(String rawPath, String mp3Path) {
		AudioFormat source = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, sampleRate, 16, numChannels,
				2 * numChannels, sampleRate, false);
		LameEncoder encoder = new LameEncoder(source, bitRate,
				numChannels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
				LameEncoder.QUALITY_MIDDLE, false);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(new FileInputStream(rawPath));
			out = new BufferedOutputStream(new FileOutputStream(mp3Path));
			byte[] pcm = new byte[encoder.getPCMBufferSize()];
			byte[] mp3 = new byte[encoder.getMP3BufferSize()];
			int filled = 0;
			for (int n; (n = in.read(pcm, filled, pcm.length - filled)) > 0;) {
				filled += n;
				if (filled == pcm.length) {
					out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, filled, mp3));
					filled = 0;
				}
			}
			filled -= filled % (2 * numChannels);
			if (filled > 0) {
				out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, filled, mp3));
			}
			out.write(mp3, 0, encoder.encodeFinish(mp3));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			encoder.close();
			close(in);
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
