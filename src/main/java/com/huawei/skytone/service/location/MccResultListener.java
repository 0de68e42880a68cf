package com.huawei.skytone.service.location;

/**
 * Listener for MCC results.
 */
public interface MccResultListener {
}
