/*
 * StatusProvider that wraps one ServiceStatus. isReady forwards to the status's isEnabled, so a
 * null status makes isReady throw.
 */
package com.huawei.hms.network.networkkit.api;

public class ReadyStatusWrapper implements StatusProvider {
    private ServiceStatus status;

    public ReadyStatusWrapper(ServiceStatus status) {
        super();
        this.status = status;
    }

    public boolean isReady() {
        return this.status.isEnabled();
    }

    @Override
    public ServiceStatus getStatus() {
        return this.status;
    }
}
