package com.net.http.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.http.util.CharArrayBuffer;

public final class StringParser extends DataParser {
    private String readString(InputStream input, long totalLen, String charset) throws IOException {
        Reader rd;
        if(totalLen<=0) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] rd_b = new byte[buffSize];
            int count;
            while (!Thread.currentThread().isInterrupted()) {
                count = input.read(rd_b);
                if (count <= 0) {
                    break;
                }
                outputStream.write(rd_b, 0, count);
                readLength += count;
            }
            return outputStream.toString(charset);
        }else {
            rd = new InputStreamReader(input, charset);
            CharArrayBuffer buffer = new CharArrayBuffer((int) Math.max(1L, Math.min(totalLen, (long) buffSize)));
            try {
                char[] tmp = new char[buffSize];
                int l;
                while (!Thread.currentThread().isInterrupted()) {
                    l = rd.read(tmp);
                    if (l == -1) {
                        break;
                    }
                    buffer.append(tmp, 0, l);
                    readLength += l;
                }
            } finally {
                rd.close();
            }
            return buffer.toString();
        }
    }

    @Override
    public final Object parseStream(InputStream stream, long totalLength, String charset) throws IOException {
        return readString(stream,totalLength,charset);
    }
}
