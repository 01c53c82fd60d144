/*
 * Reads a whole response stream into a String in the given charset, adding what it reads to the
 * inherited readLength.
 */
package com.net.http.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.http.util.CharArrayBuffer;

public final class StringParser extends DataParser {
    private String readString(InputStream input, long totalLen, String charset) throws IOException {
        Reader reader;
        // A non-positive total length means unknown, so raw bytes are buffered and decoded in one
        // step at the end; readLength then counts bytes.
        if(totalLen<=0) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[buffSize];
            int count;
            // The loop stops early if the thread is interrupted, returning what was read so far.
            while (!Thread.currentThread().isInterrupted()) {
                count = input.read(bytes);
                if (count <= 0) {
                    break;
                }
                outputStream.write(bytes, 0, count);
                readLength += count;
            }
            return outputStream.toString(charset);
        }else {
            // With a known length, chars are decoded as they are read and readLength counts chars,
            // not bytes.
            reader = new InputStreamReader(input, charset);
            // The initial capacity is the total length capped at buffSize and at least 1, e.g.
            // 10000 gives 4096 and 300 gives 300; the buffer grows as needed.
            CharArrayBuffer buffer = new CharArrayBuffer((int) Math.max(1L, Math.min(totalLen, (long) buffSize)));
            try {
                char[] chars = new char[buffSize];
                int count;
                while (!Thread.currentThread().isInterrupted()) {
                    count = reader.read(chars);
                    if (count == -1) {
                        break;
                    }
                    buffer.append(chars, 0, count);
                    readLength += count;
                }
            } finally {
                reader.close();
            }
            return buffer.toString();
        }
    }

    @Override
    public final Object parseStream(InputStream stream, long totalLength, String charset) throws IOException {
        return readString(stream,totalLength,charset);
    }
}
