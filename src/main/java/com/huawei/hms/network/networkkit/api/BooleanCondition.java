/*
 * Single-method check whose implementations report whether their condition holds at the moment of
 * the call.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 布尔条件
 *
 */
public interface BooleanCondition {
    boolean isSatisfied();
}
