/*
 * Base for network authenticators. Subclasses perform login and logout and record the outcome in
 * the protected fields, which callers poll through the getters. logoutStatus has three states:
 * null means no outcome yet, and hasLogoutStatus and isLoggedOut tell a pending logout from a
 * finished success or failure.
 */
package com.huawei.cloudwifi.logic.wifis.author;

import com.huawei.cloudwifi.logic.wifis.author.baseinfo.BaseAuthorInfo;

public abstract class BaseAuthor<T extends BaseAuthorInfo> {
    protected boolean loggedIn;
    protected int loginTimeout;
    protected String loginResult;
    protected int logoutTimeout;
    protected Boolean logoutStatus;

    public abstract BaseAuthorInfo createInfo();

    public abstract boolean checkAccount(String str);

    public abstract void login(LoginInfo loginInfo);

    public abstract void logout(T t);

    public BaseAuthor() {
        this.loginResult = null;
        this.logoutStatus = null;
        this.loggedIn = false;
        // Default timeout counts are 45 for login and 15 for logout; TelecomSdkAuthor overwrites
        // both with 40 in its constructor.
        this.loginTimeout = 45;
        this.logoutTimeout = 15;
    }

    public String getLoginResult() {
        return this.loginResult;
    }

    public boolean isLoggedOut() {
        return this.logoutStatus != null && this.logoutStatus.booleanValue();
    }

    public boolean hasLogoutStatus() {
        return this.logoutStatus != null;
    }

    public int getLoginTimeout() {
        return this.loginTimeout;
    }

    public int getLogoutTimeout() {
        return this.logoutTimeout;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }
}
