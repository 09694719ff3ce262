// Sign-in stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (not served, not rebuilt): the platform name.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
