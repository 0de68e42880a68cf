/*
 * An immutable, serializable credential: an account id, a token, a session key, and a creation
 * time in milliseconds. isInvalid is the only logic, and it marks the credential unusable when any
 * string is empty or it is more than a day old.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;

public class TimedCredential implements Serializable {
    private static final long serialVersionUID = 8823323232378776313L;

    /**
     * 24 * 60 * 60 * 1000 equals 86,400,000, which fits comfortably in an int.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    private final String accountId;

    private final String token;

    private final String sessionKey;

    private final long createdAt;

    public TimedCredential(String accountId, String token, String sessionKey, long createdAt) {
        this.accountId = accountId;
        this.token = token;
        this.sessionKey = sessionKey;
        this.createdAt = createdAt;
    }

    public String getToken() {
        return token;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isInvalid() {
        boolean hasInvalid1 = StringUtils3.isEmpty(accountId)
            || StringUtils3.isEmpty(token)
            || StringUtils3.isEmpty(sessionKey);
        // A createdAt of 0 counts as never set. The age check is strict, so a credential created
        // exactly 86,400,000 ms ago is still valid and one ms later is not. A createdAt in the
        // future gives a negative age and passes.
        boolean hasInvalid2 = createdAt == 0 || (System.currentTimeMillis() - createdAt > ONE_DAY_MILLIS);
        return hasInvalid1 || hasInvalid2;
    }
}
