/*
 * Holds seven independent string fields, each read by its own getter. No setter or constructor is
 * shown, so any field not filled elsewhere reads as null.
 */
package com.ralverel.gjx.model;

public class CaipuModel {
    private String type_name;
    private String cp_name;
    private String zuofa;
    private String texing;
    private String tishi;
    private String tiaoliao;
    private String yuanliao;

    public String getType_name() {
        return type_name;
    }

    public String getCp_name() {
        return cp_name;
    }

    public String getZuofa() {
        return zuofa;
    }

    public String getTexing() {
        return texing;
    }

    public String getTishi() {
        return tishi;
    }

    public String getTiaoliao() {
        return tiaoliao;
    }

    public String getYuanliao() {
        return yuanliao;
    }
}
