package com.ralverel.gjx.activity.dsp.parse.parser;

import com.ralverel.gjx.activity.dsp.parse.Parser;
import com.ralverel.gjx.activity.dsp.parse.callback.ParseCallback;

/**
 * 微视解析器
 */

public class WeiShiParser implements Parser {

    @Override
    public boolean parseHtml(String html, ParseCallback callback) {
        return videoBaseParse(html, callback, videoUrlStr -> "http:" + videoUrlStr);
    }
}
