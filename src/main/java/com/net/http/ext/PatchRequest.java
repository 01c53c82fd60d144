/*
 * Represents an HTTP PATCH request that can carry an entity body; the URL constructor parses its
 * string with URI.create, which throws IllegalArgumentException on a malformed URL.
 */
package com.net.http.ext;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public final class PatchRequest extends HttpEntityEnclosingRequestBase
{

    public PatchRequest()
    {
        super();
    }

    public PatchRequest(String url){
        setURI(URI.create(url));
    }

    @Override
    public final String getMethod()
    {
        return "PATCH";
    }

}
