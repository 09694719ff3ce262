/*
 * Read-only holder of three strings, words, jyc and fyc, each with a getter and no setter.
 */
package com.ralverel.gjx.model;

public class JinyiciFanyiciModel {
    private String words;
    private String jyc;
    private String fyc;

    public String getWords() {
        return words;
    }

    public String getJyc() {
        return jyc;
    }

    public String getFyc() {
        return fyc;
    }
}
