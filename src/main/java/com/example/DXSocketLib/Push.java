package com.example.DXSocketLib;

/**
 * The identity the push connection announces: the platform (server prefix) and the user's login.
 * Sent as its JSON form, e.g. {"serverPrefix":"demo","userName":"tom","psw":"123456"}.
 */
public class Push {
    private final String serverPrefix;
    private final String userName;
    private final String psw;

    public Push(String serverPrefix, String userName, String psw) {
        this.serverPrefix = serverPrefix;
        this.userName = userName;
        this.psw = psw;
    }
}
