/** Stand-in for NetEase IM (not served): an account and its token to sign in with. */
package com.netease.nimlib.sdk.auth;

public class LoginInfo {

    private String account;
    private String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
