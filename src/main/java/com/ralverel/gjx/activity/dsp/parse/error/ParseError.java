package com.ralverel.gjx.activity.dsp.parse.error;

/**
 * Why a share page gave no video address.
 */
public enum ParseError {
    HTML_CONTENT_NULL,
    VIDEO_TAG_NULL,
    REDIRECT_URL_NULL
}
