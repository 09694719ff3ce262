package com.ralverel.gjx.utils;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;

/**
 * Translates text with the Google-Translate style endpoint; the language codes are FanActivity's
 * (auto, zh-cn, en, ja ...). The answer is an array whose first element lists the translated
 * segments; they are joined and handed to the callback on the main thread.
 */
public class TranslateUtil {

    public interface TranslateCallback {
        void onResult(String result);
    }

    public void translate(Activity context, String from, String to, String text, TranslateCallback callback) {
        HttpRequest.build(context, "https://translate.googleapis.com/translate_a/single")
                .addHeaders("Charset", "UTF-8")
                .addParameter("client", "gtx")
                .addParameter("sl", from)
                .addParameter("tl", to)
                .addParameter("dt", "t")
                .addParameter("q", text)
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        StringBuilder result = new StringBuilder();
                        try {
                            for (JsonElement segment : JsonParser.parseString(response).getAsJsonArray().get(0).getAsJsonArray()) {
                                JsonArray parts = segment.getAsJsonArray();
                                if (!parts.get(0).isJsonNull()) {
                                    result.append(parts.get(0).getAsString());
                                }
                            }
                        } catch (Exception e) {
                            // The callback also closes the loading dialog, so a failure is reported too.
                            callback.onResult("翻译失败，请稍后重试");
                            return;
                        }
                        callback.onResult(result.toString());
                    }
                }).doGet();
    }
}
