package com.ralverel.gjx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app (logged-in user, config texts), kept in one SharedPreferences file.
 */
public class SharePreUtil {
    private static final String NAME = "gjx";

    private static SharedPreferences sp() {
        return ContextUtil.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void deleShare(String key) {
        sp().edit().remove(key).apply();
    }
}
