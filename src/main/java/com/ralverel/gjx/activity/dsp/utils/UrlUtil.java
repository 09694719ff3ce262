package com.ralverel.gjx.activity.dsp.utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UrlUtil {

    /**
     * Follows the redirects of url (across http and https too) and returns the address that answers at last;
     * "" when the request fails or ends in an error status. Network I/O: call it off the main thread.
     */
    public static String getRedirectUrl(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.request().url().toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
