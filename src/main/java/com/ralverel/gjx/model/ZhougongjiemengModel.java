/*
 * Read-only wrapper around a single result string, exposed only by its getter.
 */
package com.ralverel.gjx.model;

public class ZhougongjiemengModel {
    private String result;

    public String getResult() {
        return result;
    }
}
