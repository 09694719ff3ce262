package com.ralverel.gjx.activity.baidu.model;

/**
 * Answer of the style-transfer endpoint: the result image as Base64 (null in an error answer).
 */
public class Heibaise {

    private String image;

    public String getImage() {
        return image;
    }
}
