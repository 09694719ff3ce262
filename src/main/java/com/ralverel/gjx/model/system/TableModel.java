/*
 * Generic read-only envelope like MsgModel, except that the payload is a list: a code, a message
 * and rows of type T.
 */
package com.ralverel.gjx.model.system;

import java.util.ArrayList;

public class TableModel<T> {
    private int code;
    private String msg;
    private ArrayList<T> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<T> getRows() {
        return rows;
    }
}
