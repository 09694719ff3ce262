/*
 * Wraps a nested data object whose only value is a prepayId string; neither level has setters.
 */
package com.ralverel.gjx.model;

public class WxPayModel {
    private WxPayModelData data;

    public WxPayModelData getData() {
        return data;
    }

    public static class WxPayModelData {
        private String prepayId;

        public String getPrepayId() {
            return prepayId;
        }
    }
}
