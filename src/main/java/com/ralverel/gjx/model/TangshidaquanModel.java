/*
 * Read-only record of a title, an author and a content string, exposed through getters only.
 */
package com.ralverel.gjx.model;

public class TangshidaquanModel {
    private String title;
    private String author;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }
}
