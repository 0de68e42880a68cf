/*
 * Stand-in for SafetyDetectClient of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.safetydetect), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The risk
 * service runs in HMS Core on a device; without it every call gives a task that has failed.
 */
package com.huawei.hms.support.api.safetydetect;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.entity.safetydetect.RiskTokenResponse;

public class SafetyDetectClient {
    SafetyDetectClient() {
    }

    public Task<Void> initAntiFraud(String appId) {
        return new FailedTask<>();
    }

    public Task<RiskTokenResponse> getRiskToken() {
        return new FailedTask<>();
    }

    public Task<Void> releaseAntiFraud() {
        return new FailedTask<>();
    }

    /**
     * A task that has already failed because HMS Core is not present.
     */
    private static final class FailedTask<T> extends Task<T> {
        private final Exception exception = new IllegalStateException("HMS Core SafetyDetect not available");

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            listener.onFailure(exception);
            return this;
        }

        @Override
        public Task<T> addOnCanceledListener(OnCanceledListener listener) {
            return this;
        }
    }
}
