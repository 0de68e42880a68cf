/*
 * Retry values: -1 marks an invalid value, and the maximum count is 5.
 */
package com.huawei.hms.network.networkkit.api;

public interface RetryConstants {

    int INVALID_VALUE = -1;

    int MAX_RETRY_COUNT = 5;
}
