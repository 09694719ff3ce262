/*
 * Defines how a platform parser turns a page's HTML into a video URL reported through a
 * ParseCallback. A shared default routine does the work, and each implementation calls it with its
 * own URL conversion.
 */
package com.ralverel.gjx.activity.dsp.parse;

import android.text.TextUtils;

import com.ralverel.gjx.activity.dsp.parse.callback.ConvertUrlCallback;
import com.ralverel.gjx.activity.dsp.parse.callback.ParseCallback;
import com.ralverel.gjx.activity.dsp.parse.error.ParseError;
import com.ralverel.gjx.activity.dsp.utils.UrlUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 解析器接口
 */

public interface Parser {

    boolean parseHtml(String html, ParseCallback callback);

    /**
     * Takes the src of the first video element that has one, passes it through convertUrlCallback
     * if given and then through UrlUtil.getRedirectUrl, and reports the result via
     * callback.success. It returns true only on that path.
     */
    default boolean videoBaseParse(String html, ParseCallback callback, ConvertUrlCallback convertUrlCallback) {
        Document document = Jsoup.parse(html);
        if (document == null) {
            if (callback != null) {
                callback.error(ParseError.HTML_CONTENT_NULL);
            }
            return false;
        }
        Elements elements = document.getElementsByTag("video");
        if (elements == null) {
            if (callback != null) {
                callback.error(ParseError.VIDEO_TAG_NULL);
            }
            return false;
        }
        String url = elements.attr("src");
        // An empty src returns false without calling callback, so callers must also check the
        // return value.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (convertUrlCallback != null) {
            url = convertUrlCallback.convertUrl(url);
        }
        url = UrlUtil.getRedirectUrl(url);
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.error(ParseError.REDIRECT_URL_NULL);
            }
            return false;
        }
        if (callback != null) {
            callback.success(url);
        }
        return true;
    }
}
