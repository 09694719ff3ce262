/*
 * Read-only account record with a user id, a name, an invite id and two time values, vipTime and
 * cardVipTime, all held as strings and never parsed here.
 */
package com.ralverel.gjx.model.system;

public class UserModel {
    private String userId;
    private String userName;
    private String vipTime;
    private String cardVipTime;
    private String inviteId;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVipTime() {
        return vipTime;
    }

    public String getCardVipTime() {
        return cardVipTime;
    }

    public String getInviteId() {
        return inviteId;
    }
}
