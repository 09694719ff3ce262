/*
 * Parses with the shared routine and no conversion, so the video tag's src reaches
 * UrlUtil.getRedirectUrl unchanged.
 */
package com.ralverel.gjx.activity.dsp.parse.parser;

import com.ralverel.gjx.activity.dsp.parse.Parser;
import com.ralverel.gjx.activity.dsp.parse.callback.ParseCallback;

/**
 * 快手解析器
 */

public class KuaiShouParser implements Parser {


    @Override
    public boolean parseHtml(String html, ParseCallback callback) {
        return videoBaseParse(html,callback,null);
    }

}
