/*
 * Holds a service status fixed at construction plus a mutable message. Availability is delegated
 * to the status's isEnabled.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 状态持有者
 *
 */
public class StatusHolder implements StatusProvider {
    private ServiceStatus status;

    private String message;

    /**
     * 构造器
     *
     * @param status 服务状态
     */
    public StatusHolder(ServiceStatus status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isAvailable() {
        // Throws NullPointerException if the holder was constructed with a null status.
        return status.isEnabled();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public ServiceStatus getStatus() {
        return status;
    }
}
