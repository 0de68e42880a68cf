/*
 * Carries a login request's account, type and extra value; only the type has a getter.
 */
package com.huawei.cloudwifi.logic.wifis.author;

public class LoginInfo {
    private String account;
    private int extra;
    private int type;

    public LoginInfo(String account, int type, int extra) {
        this.account = account;
        this.type = type;
        this.extra = extra;
    }

    public int getType() {
        return this.type;
    }
}
