/*
 * Sends a multipart/form-data body built from a MultipartSource's parts, boundary, preamble and
 * epilogue. The source constructor asks each part to build its header from the preamble; writeTo
 * then writes each part's header bytes followed by the epilogue, and getContentLength sums the
 * parts' total lengths plus the epilogue. Content can only be written, not read as a stream, and
 * the entity reports itself as not repeatable, not chunked and not streaming.
 */
package com.net.http.ext;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import com.net.http.request.content.MultipartSource;
import com.net.http.request.content.multipart.ContentPart;
import com.net.http.request.content.multipart.MultipartBuilder;

final class MultipartEntity
    implements HttpEntity
{

    public MultipartEntity()
    {
        // Delegates with a null source, so the part list starts empty, then takes boundary,
        // preamble and epilogue from a freshly made MultipartBuilder.
        this(null);
        MultipartBuilder builder = new MultipartBuilder();
        boundary = builder.getBoundary();
        preamble = builder.getPreamble();
        epilogue = builder.getEpilogue();
    }

    public MultipartEntity(MultipartSource source)
    {
        repeatable = false;
        parts = new ArrayList();
        if(source != null)
        {
            boundary = source.getBoundary();
            preamble = source.getPreamble();
            epilogue = source.getEpilogue();
            if(source.getParts() != null)
            {
                ContentPart part;
                // The update clause adds a part to the list only after its createHeader call has
                // run.
                for(Iterator iterator = source.getParts().iterator(); iterator.hasNext(); parts.add(part))
                {
                    part = (ContentPart)iterator.next();
                    part.createHeader(preamble);
                }

            }
        }
    }

    public final void consumeContent()
    {
        if(isStreaming())
            throw new UnsupportedOperationException("Streaming entity does not implement #consumeContent()");
        else
            return;
    }

    @Override
    public final InputStream getContent()
    {
        throw new UnsupportedOperationException("getContent() is not supported. Use writeTo() instead.");
    }

    @Override
    public final Header getContentEncoding()
    {
        return null;
    }

    @Override
    public final long getContentLength()
    {
        Iterator iterator;
        long length = 0L;
        try {
            // Any part reporting a negative length makes the whole length unknown (-1); for
            // example parts of 100 and 250 bytes with a 40-byte epilogue give 390. An IOException
            // from a part is printed and also yields -1.
            for(iterator = parts.iterator(); iterator.hasNext();){
                long partLength = ((ContentPart)iterator.next()).getTotalLength();
                if(partLength >= 0L)
                {
                    length += partLength;
                } else{
                    return -1L;
                }
            }
            return epilogue.length + length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1L;
    }

    @Override
    public final Header getContentType()
    {
        // The Content-Type advertises the boundary taken from the source or the builder.
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public final boolean isChunked()
    {
        return false;
    }

    public final boolean isRepeatable()
    {
        return repeatable;
    }

    public final boolean isStreaming()
    {
        return false;
    }

    public final void writeTo(OutputStream out) throws IOException
    {

        bytesWritten = 0;
        contentLength = (int)getContentLength();
        for(Iterator iterator = parts.iterator(); iterator.hasNext();)
        {
            ContentPart part = (ContentPart)iterator.next();
            // Every part must already have a header from createHeader; a part with a null header
            // aborts the write with a RuntimeException after earlier headers have already been
            // written to the stream.
            if(part.header == null)
                throw new RuntimeException("Not call createHeader()\uff0c\u672a\u8c03\u7528createHeader\u65b9\u6cd5");
            out.write(part.header);
        }
        out.write(epilogue);
        bytesWritten += epilogue.length;

    }

    private int bytesWritten;
    private int contentLength;
    private String boundary;
    private byte preamble[];
    private byte epilogue[];
    private boolean repeatable;
    private List parts;
}
