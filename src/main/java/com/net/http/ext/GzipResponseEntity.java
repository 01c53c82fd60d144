/*
 * Wraps a response entity so callers read gzip-decompressed content: each getContent call wraps
 * the wrapped entity's stream in a new GZIPInputStream.
 */
package com.net.http.ext;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

final class GzipResponseEntity extends HttpEntityWrapper
{

    public GzipResponseEntity(HttpEntity entity)
    {
        super(entity);
    }

    @Override
    public final InputStream getContent() throws IOException
    {
        return new GZIPInputStream(wrappedEntity.getContent());
    }

    // the decompressed length is not known in advance
    @Override
    public final long getContentLength()
    {
        return -1L;
    }
}
