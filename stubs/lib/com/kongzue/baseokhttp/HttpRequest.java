// Stand-in for BaseOkHttp V3's com.kongzue.baseokhttp.HttpRequest (library not served on Maven Central):
// real HTTP through OkHttp 3.14.9, the answer handed to the ResponseListener on the main thread.
package com.kongzue.baseokhttp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kongzue.baseokhttp.listener.ResponseListener;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {

    private static OkHttpClient client;

    private final Context context;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private ResponseListener responseListener;

    private HttpRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static HttpRequest build(Context context, String url) {
        return new HttpRequest(context, url);
    }

    public HttpRequest addHeaders(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public HttpRequest addParameter(String key, Object value) {
        parameters.put(key, String.valueOf(value));
        return this;
    }

    public HttpRequest setResponseListener(ResponseListener listener) {
        this.responseListener = listener;
        return this;
    }

    /** GET; the parameters are added to the URL's query string. */
    public void doGet() {
        // Only an absolute http or https URL parses, so a relative path gives null and the bad url
        // error; the real BaseOkHttp prefixes such paths with its global serviceUrl.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliver(null, new IllegalArgumentException("bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> p : parameters.entrySet()) {
            builder.addQueryParameter(p.getKey(), p.getValue());
        }
        send(new Request.Builder().url(builder.build()).get());
    }

    /** POST; the parameters are sent as a form body. */
    public void doPost() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliver(null, new IllegalArgumentException("bad url: " + url));
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : parameters.entrySet()) {
            form.add(p.getKey(), p.getValue());
        }
        send(new Request.Builder().url(httpUrl).post(form.build()));
    }

    private void send(Request.Builder builder) {
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.addHeader(h.getKey(), h.getValue());
        }
        client().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    // A non-2xx answer still hands on its body (error shapes are JSON), with the status as error.
                    deliver(body, response.isSuccessful() ? null : new IOException("HTTP " + response.code()));
                } catch (IOException e) {
                    deliver(null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Built on first use, with the JVM's trust store as it is then; proxies are read per request. */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private void deliver(String response, Exception error) {
        if (responseListener == null) {
            return;
        }
        Runnable callback = () -> responseListener.onResponse(response, error);
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(callback);
        } else {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }
}
