/*
 * Read-only record of host, class, ttl, type and ip, all held as strings.
 */
package com.ralverel.gjx.model;

import com.google.gson.annotations.SerializedName;

public class YumingjiexiModel {
    private String host;
    /**
     * The JSON key is the Java keyword "class", so the field takes another name and this
     * annotation maps the key back to it for Gson.
     */
    @SerializedName("class")
    private String classz;
    private String ttl;
    private String type;
    private String ip;

    public String getHost() {
        return host;
    }

    public String getClassz() {
        return classz;
    }

    public String getTtl() {
        return ttl;
    }

    public String getType() {
        return type;
    }

    public String getIp() {
        return ip;
    }
}
