/*
 * Wraps a data object carrying one body string; both getters return null when unset.
 */
package com.ralverel.gjx.model;

public class AliPayModel {
    private WAliPayModelData data;

    public WAliPayModelData getData() {
        return data;
    }

    public static class WAliPayModelData {
        private String body;

        public String getBody() {
            return body;
        }
    }
}
