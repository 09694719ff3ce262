// Sign-in stand-in for com.mob.MobSDK (MobTech SDK core, not served, not rebuilt): takes the user's
// privacy-policy answer; no MobTech service is contacted, so the answer goes nowhere.
package com.mob;

public final class MobSDK {
    private MobSDK() {
    }

    /** callback: MobTech's result callback; none is called here. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
