/*
 * Read-only pair of title and content strings, with getters only.
 */
package com.ralverel.gjx.model;

public class YaopinshuomingshuModel {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
