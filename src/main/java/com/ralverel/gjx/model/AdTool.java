/*
 * Keeps one timestamp per key in shared preferences, stored under "ad_skip_" plus the key.
 * recordTime stores the current time in milliseconds, and canSkip reports whether fewer than 1440
 * whole minutes have passed since then.
 */
package com.ralverel.gjx.model;

import android.util.Log;

import com.ralverel.gjx.utils.SharePreUtil;

import java.util.Date;

public class AdTool {

    public static boolean canSkip(String key) {
        // A key that was never recorded reads as 0, so the elapsed minutes are huge and the result
        // is false. A stored value that is not a number makes Long.valueOf throw.
        Long recordTime = Long.valueOf(SharePreUtil.getString("ad_skip_" + key, "0"));
        long currentTime = new Date().getTime();
        Log.e("hkj", "recordTime-currentTime：" + (currentTime - recordTime) / 1000 / 60 + "分钟");
        // Division truncates, so 9 minutes 59 seconds counts as 9. At 30 minutes this check fails,
        // but canSkip24 still returns true because 30 is less than 1440.
        if ((currentTime - recordTime) / 1000 / 60 < 10) {
            return true;
        } else {
            return canSkip24(key);
        }
    }

    private static boolean canSkip24(String key) {
        Long recordTime = Long.valueOf(SharePreUtil.getString("ad_skip_" + key, "0"));
        long currentTime = new Date().getTime();
        Log.e("hkj", "recordTime-currentTime：" + (currentTime - recordTime) / 1000 / 60 + "分钟");
        if ((currentTime - recordTime) / 1000 / 60 < 24 * 60) {
            return true;
        }
        return false;
    }

    public static void recordTime(String key) {
        SharePreUtil.putString("ad_skip_" + key, (new Date().getTime()) + "");
    }
}
