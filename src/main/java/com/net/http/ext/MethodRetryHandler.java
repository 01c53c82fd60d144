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
        boolean flag=false;
        if (httpRequest == null)
            flag= true;
        else{

            String s = null;
            s = "request" + httpRequest;
            System.out.println(s);
            s = "request.getRequestLine()" + httpRequest.getRequestLine();
            System.out.println(s);
            s = " request.getRequestLine().getMethod()" + httpRequest.getRequestLine().getMethod();
            System.out.println(s);
            String method = httpRequest.getRequestLine().getMethod();
            String method2 = method.toUpperCase(Locale.US);
            Boolean boolean1 = (Boolean)allowedMethods.get(method2);
            flag = boolean1 != null && boolean1.booleanValue();

        }

        return flag;
    }

    private final Map allowedMethods;
}
