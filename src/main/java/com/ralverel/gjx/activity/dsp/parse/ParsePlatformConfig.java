/*
 * Lists the platforms ParserFactory checks, in order; the first domain match wins.
 */
package com.ralverel.gjx.activity.dsp.parse;

class ParsePlatformConfig {
    /**
     * 要解析支持的平台配置
     */
    public static final Platform[] platforms = new Platform[]{
            Platform.DOUYIN,
            Platform.KUAISHOU,
            Platform.XIGUA,
            Platform.WEISHI,
    };
}
