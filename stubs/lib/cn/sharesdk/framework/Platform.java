// Sign-in stand-in for ShareSDK's cn.sharesdk.framework.Platform (not served, not rebuilt): no sign-in
// service is reachable, so showUser reports onError (on the main thread) saying sign-in is unavailable.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onError(this, ACTION_USER_INFOR,
                new UnsupportedOperationException(name + " 登录不可用：未接入第三方登录服务")));
    }

    public PlatformDb getDb() {
        return db;
    }
}
