// The host's side of the app's process under Robolectric (named in robolectric.properties): the app's own App, with
// the process name that Bugly will read. Robolectric's pid is 0 and /proc/0/cmdline is missing, so Bugly names the
// process by its pid; Beta sets up its upgrade check only in the process named Beta.initProcessName.
package com.ralverel.gjx;

import android.os.Process;

import com.tencent.bugly.beta.Beta;

public class HostApp extends App {
    @Override
    public void onCreate() {
        Beta.initProcessName = String.valueOf(Process.myPid());
        super.onCreate();
    }
}
