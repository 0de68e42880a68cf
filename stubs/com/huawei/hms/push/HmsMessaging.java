/*
 * Stand-in for HmsMessaging of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.push), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 * No HMS Core runs here: switching push on or off completes at once as failed.
 */
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {
    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> turnOnPush() {
        return new Task<>(null, new ApiException("HMS Core not available"));
    }

    public Task<Void> turnOffPush() {
        return new Task<>(null, new ApiException("HMS Core not available"));
    }
}
