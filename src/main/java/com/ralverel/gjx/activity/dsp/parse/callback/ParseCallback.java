/*
 * Receives either the final video URL or the ParseError that stopped parsing.
 */
package com.ralverel.gjx.activity.dsp.parse.callback;

import com.ralverel.gjx.activity.dsp.parse.error.ParseError;

/**
 * 解析接口回调
 */

public interface ParseCallback {
    void success(String videoUrl);

    void error(ParseError parseError);
}
