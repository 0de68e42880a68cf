/*
 * Pairs a name with a ServiceStatus, both given at construction, and exposes them, taking its
 * readiness from the status.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 状态持有者
 *
 */
public class StatusHolder2 implements StatusProvider {
    private String name;
    private ServiceStatus status;

    /**
     * 构造函数
     *
     * @param name 名称
     * @param status 状态
     */
    public StatusHolder2(String name, ServiceStatus status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    /**
     * Delegates to status.isEnabled(), so a null status passed to the constructor makes this throw
     * a NullPointerException.
     */
    public boolean isReady() {
        return status.isEnabled();
    }

    @Override
    public ServiceStatus getStatus() {
        return status;
    }
}
