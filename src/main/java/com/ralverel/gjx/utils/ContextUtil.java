/*
 * Keeps one process-wide Context in a static field; getContext returns null until setContext has
 * run.
 */
package com.ralverel.gjx.utils;

import android.content.Context;

/**
 * The application Context, set by App.onCreate.
 */
public class ContextUtil {
    private static Context context;

    public static void setContext(Context ctx) {
        // Prefers the application context so the static field does not hold an activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
