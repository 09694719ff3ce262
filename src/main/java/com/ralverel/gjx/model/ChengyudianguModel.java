/*
 * Holds five string fields with one getter each and no setters. An unset field reads as null, so
 * callers that display them should handle null.
 */
package com.ralverel.gjx.model;

public class ChengyudianguModel {
    private String chengyu;
    private String pinyin;
    private String diangu;
    private String chuchu;
    private String fanli;

    public String getChengyu() {
        return chengyu;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getDiangu() {
        return diangu;
    }

    public String getChuchu() {
        return chuchu;
    }

    public String getFanli() {
        return fanli;
    }
}
