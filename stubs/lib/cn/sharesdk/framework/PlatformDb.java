// Sign-in stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (not served, not rebuilt): the signed-in
// account of a platform; with sign-in unavailable it stays empty.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    void clear() {
        userId = null;
        userName = null;
    }
}
