package com.ralverel.gjx;

import android.app.Application;

import com.ralverel.gjx.utils.ContextUtil;
import com.tencent.bugly.Bugly;

public class App extends Application {
    // Bugly app id (placeholder)
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.setContext(this);
        // crash reports and the upgrade check (Beta.checkUpgrade in SettingActivity)
        Bugly.init(getApplicationContext(), BUGLY_APP_ID, false);
    }
}
