/*
 * Stand-in for HuaweiPush of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.push), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public class HuaweiPush {
    /** The push API entry; the stand-in has no push service: a token request answers a result without a status. */
    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();
    public static final int PUSH_API = 0;

    public static class HuaweiPushApi {
        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<>(new TokenResult());
        }

        public void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
        }

        public void enableReceiveNotifyMsg(HuaweiApiClient client, boolean enable) {
        }
    }
}
