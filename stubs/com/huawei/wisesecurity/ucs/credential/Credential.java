/*
 * Stand-in for Credential of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.ucs.credential), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.ucs.credential;

public class Credential {
    private String accessKey;

    public String getAccessKey() {
        return accessKey;
    }
}
