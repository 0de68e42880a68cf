/*
 * Stand-in for SafetyDetectClient of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.safetydetect), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The risk
 * service runs in HMS Core on a device; without it every call gives a task that has failed.
 */
package com.huawei.hms.support.api.safetydetect;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.entity.safetydetect.RiskTokenResponse;

public class SafetyDetectClient {
    SafetyDetectClient() {
    }

    public Task<Void> initAntiFraud(String appId) {
        return failed();
    }

    public Task<RiskTokenResponse> getRiskToken() {
        return failed();
    }

    public Task<Void> releaseAntiFraud() {
        return failed();
    }

    /**
     * A task that has already failed because HMS Core is not present.
     */
    private static <T> Task<T> failed() {
        return new Task<>(null, new IllegalStateException("HMS Core SafetyDetect not available"));
    }
}
