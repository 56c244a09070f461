/*
 * Performs HTTPS GET and POST requests for the ABTHttpRequestInterface contract. Each call records
 * its start time in _sentDate, then hands the URL, callbacks and two logging closures to a request
 * object and runs it; logRequest and logResponse log only at verbose level, and logResponse
 * measures elapsed time from that stored start. One shared SSLContext, built when the class loads,
 * holds a single ABTPinnedX509TrustManager. The dynamic field methods at the end let untyped code
 * read, set, list and invoke these members by name.
 */
package com.apptimize.http;

import haxe.root.Std;

public class ABTHttpRequestJava extends haxe.lang.HxObject implements com.apptimize.http.ABTHttpRequestInterface
{
    public    ABTHttpRequestJava(haxe.lang.EmptyObject empty)
    {
    }


    public    ABTHttpRequestJava()
    {
        com.apptimize.http.ABTHttpRequestJava.__hx_ctor_apptimize_http_ABTHttpRequestJava(this);
    }


    protected static   void __hx_ctor_apptimize_http_ABTHttpRequestJava(com.apptimize.http.ABTHttpRequestJava __hx_this)
    {
    }


    /**
     * Builds the SSLContext with a single ABTPinnedX509TrustManager as its only trust manager; on
     * any exception the error is logged and null is returned.
     */
    public static   javax.net.ssl.SSLContext initSSLContext()
    {
        javax.net.ssl.SSLContext ctx = null;
        haxe.root.Array<javax.net.ssl.TrustManager> pinnedTrustManagers = new haxe.root.Array<javax.net.ssl.TrustManager>(new javax.net.ssl.TrustManager[]{((javax.net.ssl.TrustManager) (new com.apptimize.http.ABTPinnedX509TrustManager()) )});
        try
        {
            // SSLContext.init needs a native array of trust managers
            javax.net.ssl.TrustManager[] trustManagers = new javax.net.ssl.TrustManager[pinnedTrustManagers.length];
            int index = 0;
            int count = pinnedTrustManagers.length;
            // Copies every trust manager into the native array; index is bumped before use, so
            // with one element the first pass writes slot 0 and the second pass stops.
            while (true)
            {
                boolean hasNext;
                if (index < count)
                {
                    index++;
                    hasNext = true;
                }
                else
                {
                    hasNext = false;
                }

                if (! hasNext)
                {
                    break;
                }

                int current = index - 1;
                trustManagers[current] = ((javax.net.ssl.TrustManager) (pinnedTrustManagers.__get(current)) );
            }

            ctx = javax.net.ssl.SSLContext.getInstance(((java.lang.String) ("SSL") ));
            // Null key managers and a null random source make the JDK fall back to its default
            // providers for those two parts.
            ctx.init(null, trustManagers, null);
        }
        catch (java.lang.Throwable error)
        {
            haxe.NativeStackTrace.exception.set(error);
            java.lang.Object caught = haxe.Exception.caught(error).unwrap();
            com.apptimize.ABTLogger.e("Failed to get SSLContext.  Exception: " + Std.string(caught), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.http.ABTHttpRequestJava", "src/apptimize/http/ABTHttpRequestJava.hx", "initSSLContext"}, new java.lang.String[]{"lineNumber"}, new double[]{293.0}));
        }


        return ctx;
    }


    public static   javax.net.ssl.SSLContext getSSLContext()
    {
        return com.apptimize.http.ABTHttpRequestJava.sslContext;
    }


    /**
     * Built once when the class loads, so every caller of getSSLContext shares the same context,
     * which is null if initialization failed.
     */
    static public  javax.net.ssl.SSLContext sslContext = initSSLContext();

    /**
     * Reads the stream in 4096-byte chunks until read returns 0 or -1 and returns all the bytes
     * collected; any I/O error is rethrown wrapped as an unchecked exception.
     */
    static public   byte[] readFromInputStream(java.io.InputStream stream)
    {
        try
        {
            byte[] data = new byte[2048 * 2];
            int bytesRead = 0;
            java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
            while ((bytesRead = stream.read(data)) > 0)
            {
                buffer.write(data, 0, bytesRead);
            }

            return buffer.toByteArray();
        }
        catch (java.lang.Throwable error)
        {
            throw (java.lang.RuntimeException) haxe.Exception.thrown(error);
        }


    }


    /**
     * Start time of the most recent get or post on this instance, which logResponse subtracts from
     * the finish time.
     */
    public  haxe.root.Date _sentDate;

    /**
     * The send time has to be stored before run so that logResponse can measure the elapsed time;
     * the closures let the request object call back into this instance for logging.
     */
    public   void get(java.lang.String url, haxe.ds.StringMap<java.lang.String> headers, haxe.lang.Function success, haxe.lang.Function failure)
    {
        haxe.root.Date startTime = haxe.root.Date.now();
        this._sentDate = startTime;
        com.apptimize.http._GETRequest req = new com.apptimize.http._GETRequest(haxe.lang.Runtime.toString(url), headers, success, failure, new haxe.lang.Closure(this, "logRequest"), new haxe.lang.Closure(this, "logResponse"));
        req.run();
    }


    /**
     * Same flow as get, but the body bytes and content type are passed to the request object as
     * well.
     */
    public   void post(java.lang.String url, haxe.io.Bytes body, java.lang.String contentType, haxe.lang.Function success, haxe.lang.Function failure)
    {
        haxe.root.Date startTime = haxe.root.Date.now();
        this._sentDate = startTime;
        com.apptimize.http._POSTRequest req = new com.apptimize.http._POSTRequest(haxe.lang.Runtime.toString(url), body, haxe.lang.Runtime.toString(contentType), success, failure, new haxe.lang.Closure(this, "logRequest"), new haxe.lang.Closure(this, "logResponse"));
        req.run();
    }


    /**
     * Returns at once unless verbose logging is on; a null body is logged as an empty string.
     */
    public   void logRequest(java.lang.String method, javax.net.ssl.HttpsURLConnection conn, haxe.io.Bytes bodyData)
    {
        if (! (com.apptimize.http.ABTNetworkLogger.shouldLog()))
        {
            return;
        }

        java.lang.String bodyStr = ( (( bodyData != null )) ? (bodyData.toString()) : (""));
        com.apptimize.http.ABTNetworkLogger.logRequest(method, conn.getURL().toString(), conn.getRequestProperties(), bodyStr);
    }


    /**
     * Expects get or post to have set _sentDate on this instance first, since the response time is
     * computed from it.
     */
    public   void logResponse(javax.net.ssl.HttpsURLConnection conn, byte[] responseBody)
    {
        if (! (com.apptimize.http.ABTNetworkLogger.shouldLog()))
        {
            return;
        }

        int i = 0;
        haxe.root.Array<java.lang.String> headers = new haxe.root.Array<java.lang.String>(new java.lang.String[]{});
        // Header index 0 may have a null key for the status line, which is skipped; the headers
        // end where the value is null.
        while ((1 == 1))
        {
            java.lang.String key = conn.getHeaderFieldKey(i);
            java.lang.String value = conn.getHeaderField(i);
            if (( value == null ))
            {
                break;
            }

            if (( key != null ))
            {
                headers.push((( (( key + ":" )) + value )));
            }

            i++;
        }

        // Headers come out as "key:value" pairs joined by commas, for example
        // "Content-Type:text/plain,ETag:abc", or "[]" when none were found.
        java.lang.String headerStr = ( (( headers.length == 0 )) ? ("[]") : (headers.join(",")));
        haxe.root.Date endTime = haxe.root.Date.now();
        // Elapsed milliseconds between the send and now; sent at 1000 and finished at 1250 gives
        // 250.0.
        double responseTime = (double) endTime.date.getTimeInMillis() - _sentDate.date.getTimeInMillis();
        com.apptimize.http.ABTNetworkLogger.logResponse(conn.getURL().toString(), responseTime, headerStr, haxe.io.Bytes.ofData(responseBody).toString());
    }


    @Override public   java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
    {
        if (field != null)
        {
            switch (field)
            {
                case "_sentDate":
                {
                    this._sentDate = ((haxe.root.Date) (value) );
                    return value;
                }


                default:
                {
                    break;
                }

            }
        }

        return super.__hx_setField(field, value, handleProperties);
    }


    @Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        if (field != null)
        {
            switch (field)
            {
                case "_sentDate":
                {
                    return this._sentDate;
                }


                case "get":
                {
                    return new haxe.lang.Closure(this, "get");
                }


                case "post":
                {
                    return new haxe.lang.Closure(this, "post");
                }


                case "logRequest":
                {
                    return new haxe.lang.Closure(this, "logRequest");
                }


                case "logResponse":
                {
                    return new haxe.lang.Closure(this, "logResponse");
                }


                default:
                {
                    break;
                }

            }
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    /**
     * Dispatches dynamic calls by name; for logRequest the body argument is optional and becomes
     * null when only two arguments are given, and all four known methods return null because they
     * are void.
     */
    @Override public   java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
    {
        if (field == null)
        {
            return super.__hx_invokeField(field, dynargs);
        }

        switch (field)
        {
            case "get":
            {
                this.get(haxe.lang.Runtime.toString(dynargs[0]), ((haxe.ds.StringMap<java.lang.String>) (dynargs[1]) ), ((haxe.lang.Function) (dynargs[2]) ), ((haxe.lang.Function) (dynargs[3]) ));
                break;
            }


            case "post":
            {
                this.post(haxe.lang.Runtime.toString(dynargs[0]), ((haxe.io.Bytes) (dynargs[1]) ), haxe.lang.Runtime.toString(dynargs[2]), ((haxe.lang.Function) (dynargs[3]) ), ((haxe.lang.Function) (dynargs[4]) ));
                break;
            }


            case "logRequest":
            {
                this.logRequest(haxe.lang.Runtime.toString(dynargs[0]), ((javax.net.ssl.HttpsURLConnection) (dynargs[1]) ), ((haxe.io.Bytes) (( (( dynargs.length > 2 )) ? (dynargs[2]) : (null) )) ));
                break;
            }


            case "logResponse":
            {
                this.logResponse(((javax.net.ssl.HttpsURLConnection) (dynargs[0]) ), ((byte[]) (dynargs[1]) ));
                break;
            }


            default:
            {
                return super.__hx_invokeField(field, dynargs);
            }

        }


        return null;
    }


    @Override public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
    {
        baseArr.push("_sentDate");
        super.__hx_getFields(baseArr);
    }


}
