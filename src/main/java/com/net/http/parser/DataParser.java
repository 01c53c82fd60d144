/*
 * Serves as the base for parsers that turn a response stream into an object: parse calls the
 * subclass's parseStream, stores the result as data and always closes the input. Subclasses share
 * buffSize for buffer sizing and add what they read to readLength; a listener and a request config
 * can be attached.
 */
package com.net.http.parser;

import com.net.http.lifecycle.Tag;
import com.net.http.request.NetRequest;

import java.io.IOException;
import java.io.InputStream;

public abstract class DataParser {

    protected int buffSize = 4096;

    protected Tag listener;

    private Object data;

    protected int readLength;

    protected NetRequest config;



    public final int getReadLength() {
        return readLength;
    }

    public final Object parse(InputStream input, long totalSize, String charset) throws IOException {
        // A null input skips parsing and returns whatever data was stored before, which is null on
        // a fresh parser.
        if(input!=null) {
            try {
                data = parseStream(input, totalSize, charset);
            } catch (IOException e) {
                // IOExceptions reach the caller after the finally block has closed the stream.
                throw e;
            } catch (Exception e) {
                // other parse failures are logged and the previous data is returned
                e.printStackTrace();
            } finally {
                input.close();
            }
        }
        return data;
    }

    public final void setListener(Tag listener) {
        this.listener = listener;
    }

    public final void setConfig(NetRequest config) {
        this.config = config;
    }


    public final Object getData() {
        return data;
    }


    /**
     * @param input
     * @param totalLength
     * @param charset
     * @return data
     */
    protected abstract Object parseStream(InputStream input, long totalLength, String charset) throws IOException;

    @Override
    public String toString() {
        return "DataParser{" +
                "buffSize=" + buffSize +
                ", data=" + data +
                ", readLength=" + readLength +
                '}';
    }
}
