package com.net.http.ext;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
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
        this(null);
        MultipartBuilder multipartbuilder = new MultipartBuilder();
        boundary = multipartbuilder.getBoundary();
        preamble = multipartbuilder.getPreamble();
        epilogue = multipartbuilder.getEpilogue();
    }

    public MultipartEntity(MultipartSource multipartsource)
    {
        repeatable = false;
        parts = new ArrayList();
        if(multipartsource != null)
        {
            boundary = multipartsource.getBoundary();
            preamble = multipartsource.getPreamble();
            epilogue = multipartsource.getEpilogue();
            if(multipartsource.getParts() != null)
            {
                ContentPart contentpart;
                for(Iterator iterator = ((LinkedList)multipartsource.getParts()).iterator(); iterator.hasNext(); parts.add(contentpart))
                {
                    contentpart = (ContentPart)iterator.next();
                    contentpart.createHeader(preamble);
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
        long l = 0L;
        try {
            for(iterator = parts.iterator(); iterator.hasNext();){
                long t = ((ContentPart)iterator.next()).getTotalLength();
                if(t >= 0L)
                {
                    l += t;
                } else{
                    return -1L;
                }
            }
            return epilogue.length + l;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1L;
    }

    @Override
    public final Header getContentType()
    {
        return new BasicHeader("Content-Type", (new StringBuilder("multipart/form-data; boundary=")).append(boundary).toString());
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

    public final void writeTo(OutputStream outputstream) throws IOException
    {

        bytesWritten = 0;
        contentLength = (int)getContentLength();
        for(Iterator iterator = parts.iterator(); iterator.hasNext();)
        {
            ContentPart contentpart = (ContentPart)iterator.next();
            if(contentpart.header == null)
                throw new RuntimeException("Not call createHeader()\uff0c\u672a\u8c03\u7528createHeader\u65b9\u6cd5");
            outputstream.write(contentpart.header);
        }
        outputstream.write(epilogue);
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
