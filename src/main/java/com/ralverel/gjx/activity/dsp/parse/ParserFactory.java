/*
 * Picks a parser for a URL by checking whether the URL contains a configured platform's domain,
 * trying platforms in ParsePlatformConfig order.
 */
package com.ralverel.gjx.activity.dsp.parse;

public class ParserFactory {

    public Parser getParser(String url) {
        for (Platform platform : ParsePlatformConfig.platforms) {
            if (isPlatform(url, platform)) {
                return platform.getParser();
            }
        }
        // No domain matched, so callers must handle a null parser.
        return null;
    }

    private boolean isPlatform(String url, Platform platform) {
        // This is a plain substring test, so the domain appearing anywhere in the string counts.
        return url.contains(platform.getDomain());
    }

    /**
     * 是否支持的平台
     */
    public boolean isSupportPlatform(String url) {
        for (Platform platform : ParsePlatformConfig.platforms) {
            if (isPlatform(url, platform)) {
                return true;
            }
        }
        return false;
    }
}
