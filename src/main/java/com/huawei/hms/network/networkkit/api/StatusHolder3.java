/*
 * Wrapper around a ServiceStatus that is set only in the constructor. isAvailable delegates to the
 * status's isEnabled, so a null status makes isAvailable throw.
 */
package com.huawei.hms.network.networkkit.api;

public class StatusHolder3 implements StatusProvider {
    private ServiceStatus status;

    public StatusHolder3(ServiceStatus serviceStatus) {
        this.status = serviceStatus;
    }

    public boolean isAvailable() {
        return this.status.isEnabled();
    }

    @Override
    public ServiceStatus getStatus() {
        return this.status;
    }
}
