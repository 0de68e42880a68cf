/*
 * Stand-in for HmsInstanceId of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.aaid), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 * No HMS Core runs here: push gets no token (getToken answers null), deleteToken does nothing.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /**
     * Always null in this stub; HMS Core's getToken requests a push token.
     */
    public String getToken(String appId, String scope) throws ApiException {
        return null;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
    }
}
