// Sign-in stand-in for com.mob.MobSDK (MobTech SDK core, not served, not rebuilt): records the user's
// privacy-policy answer; no MobTech service is contacted.
package com.mob;

public final class MobSDK {
    private static boolean policyGranted;

    private MobSDK() {
    }

    /** callback: MobTech's result callback; none is called here. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
