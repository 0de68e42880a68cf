package com.huawei.skytone.service.location;

/**
 * MCC type.
 */
public interface MccType {
}
