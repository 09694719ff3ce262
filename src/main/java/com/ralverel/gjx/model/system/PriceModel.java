/*
 * Read-only holder of a price kept as text, not as a number.
 */
package com.ralverel.gjx.model.system;

public class PriceModel {
    private String price;

    public String getPrice() {
        return price;
    }
}
