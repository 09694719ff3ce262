// Sign-in stand-in for cn.sharesdk.framework.ShareSDK (not served, not rebuilt): hands out platforms whose
// sign-in reports that it is unavailable.
package cn.sharesdk.framework;

public final class ShareSDK {
    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
