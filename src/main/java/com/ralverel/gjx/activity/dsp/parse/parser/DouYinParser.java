/*
 * Parses with the shared routine after replacing every "playwm" in the src with "play", e.g.
 * "/playwm/?id=1" becomes "/play/?id=1".
 */
package com.ralverel.gjx.activity.dsp.parse.parser;

import com.ralverel.gjx.activity.dsp.parse.Parser;
import com.ralverel.gjx.activity.dsp.parse.callback.ParseCallback;

/**
 * 抖音解析器
 */

public class DouYinParser implements Parser {

    @Override
    public boolean parseHtml(String html, ParseCallback callback) {
        return videoBaseParse(html, callback, videoUrlStr -> videoUrlStr.replace("playwm", "play"));
    }
}
