/*
 * Rewrites a video src before its redirect lookup in videoBaseParse.
 */
package com.ralverel.gjx.activity.dsp.parse.callback;

public interface ConvertUrlCallback {
    String convertUrl(String videoUrlStr);
}
