/*
 * Exposes a token string with expiration, issued-at and not-before times as longs.
 */
package com.huawei.hms.network.networkkit.api;

public interface TokenPayload {
    String getToken();
    long getExpiration();
    long getIssuedAt();
    long getNotBefore();
}
