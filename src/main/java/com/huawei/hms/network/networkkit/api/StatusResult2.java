/*
 * Wraps a ServiceStatus as a StatusProvider. isSuccess is true when that status is enabled, and it
 * throws NullPointerException if the status was null.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 异步状态信号类
 */
public class StatusResult2 implements StatusProvider {
    private ServiceStatus status;

    public StatusResult2(ServiceStatus status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return status.isEnabled();
    }

    @Override
    public ServiceStatus getStatus() {
        return status;
    }
}
