// Stand-in for BaseOkHttp V3's com.kongzue.baseokhttp.listener.ResponseListener (library not served on Maven Central).
package com.kongzue.baseokhttp.listener;

/** Receives the answer of an HttpRequest on the main thread: the body, or null and the failure. */
public abstract class ResponseListener {
    public abstract void onResponse(String response, Exception error);
}
