package com.ralverel.gjx.model;

/**
 * TianAPI reply envelope: code 200 means success, msg the service's message, newslist the entries.
 */
public class TianMsgModel<T> {
    private int code;
    private String msg;
    private T newslist;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getNewslist() {
        return newslist;
    }
}
