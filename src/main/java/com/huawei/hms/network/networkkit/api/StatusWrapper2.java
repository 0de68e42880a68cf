/*
 * StatusProvider that holds one ServiceStatus given at construction and returns it unchanged, with
 * no readiness check.
 */
package com.huawei.hms.network.networkkit.api;

public class StatusWrapper2 implements StatusProvider {
    private ServiceStatus status;

    public StatusWrapper2(ServiceStatus status) {
        super();
        this.status = status;
    }

    @Override
    public ServiceStatus getStatus() {
        return this.status;
    }
}
