/*
 * A single-method contract that returns a ServiceStatus.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 状态提供者接口
 *
 */
public interface StatusProvider {

    ServiceStatus getStatus();
}
