/*
 * Service contract for an account: login, verification and expiry checks, token access, and
 * account info read synchronously, asynchronously or through a callback. getInstance obtains the
 * implementation from ServiceLocator.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * w3 account manager service.
 */
public interface W3AccountManager  {

    static W3AccountManager getInstance() {
        // Looks the service up on every call instead of holding it in a field.
        return ServiceLocator.get(W3AccountManager.class);
    }

    boolean isLoggedIn();

    String getToken();

    void setToken(String token);

    boolean isVerified();

    boolean updateAccount(W3AccountInfo account);

    AsyncTasks<W3AccountInfo> getAccountInfoAsync();

    W3AccountInfo getAccountInfo();

    void refreshAccount();

    /**
     * The result comes back through the callback, not as a return value.
     */
    void queryAccount(BinaryOperation<String, W3AccountInfo, Void> callbackAction);

    void setLoginState(int state);

    /**
     * 获取W账号当前是否过期
     *
     * @return 过期：true，没过期：false
     */
    boolean isExpired();
}
