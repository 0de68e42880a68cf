/*
 * Pairs an id with a ServiceStatus. isStatusOk delegates to the status's isEnabled, so the status
 * must be non-null for that call.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 状态提供者
 *
 */
public class StatusHolder4 implements StatusProvider {
    private String id;

    private ServiceStatus status;

    public StatusHolder4(String id, ServiceStatus status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public boolean isStatusOk() {
        return status.isEnabled();
    }

    @Override
    public ServiceStatus getStatus() {
        return status;
    }
}
