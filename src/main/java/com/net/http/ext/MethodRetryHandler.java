/*
 * Decides retries by HTTP method: isRetryable allows a request only when its upper-cased method is
 * a key in a fixed table whose every value is true.
 */
package com.net.http.ext;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpRequest;

public class MethodRetryHandler extends RequestRetryHandler
{

    public MethodRetryHandler()
    {
        super(0, false);
        // GET, HEAD, PUT, DELETE, OPTIONS and TRACE are listed; POST and PATCH are absent, so
        // isRetryable returns false for them. The concurrent map allows lookups from several
        // threads.
        allowedMethods = new ConcurrentHashMap();
        allowedMethods.put("GET", Boolean.valueOf(true));
        allowedMethods.put("HEAD", Boolean.valueOf(true));
        allowedMethods.put("PUT", Boolean.valueOf(true));
        allowedMethods.put("DELETE", Boolean.valueOf(true));
        allowedMethods.put("OPTIONS", Boolean.valueOf(true));
        allowedMethods.put("TRACE", Boolean.valueOf(true));
    }

    @Override
    protected final boolean isRetryable(HttpRequest httpRequest)
    {
        boolean retryable=false;
        // A null request counts as retryable.
        if (httpRequest == null)
            retryable= true;
        else{

            System.out.println("request" + httpRequest);
            System.out.println("request.getRequestLine()" + httpRequest.getRequestLine());
            System.out.println(" request.getRequestLine().getMethod()" + httpRequest.getRequestLine().getMethod());
            // Upper-casing with Locale.US makes the lookup case-insensitive, e.g. "get" becomes
            // "GET" and gives true; an unknown method looks up null and gives false.
            String method = httpRequest.getRequestLine().getMethod().toUpperCase(Locale.US);
            Boolean allowed = (Boolean)allowedMethods.get(method);
            retryable = allowed != null && allowed.booleanValue();

        }

        return retryable;
    }

    private final Map allowedMethods;
}
