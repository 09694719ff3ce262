package com.ralverel.gjx.constant;

public class Constant {
    // The app server; every path the code appends starts with "/"
    public static final String URL = "http://gjx.example";

    // SharePreUtil keys of the logged-in user
    public static final String login_name = "login_name";
    public static final String userName = "userName";
    public static final String userId = "userId";
    public static final String vip_time = "vip_time";
    public static final String card_vip_time = "card_vip_time";
    public static final String password = "password";
}
