/*
 * Supplies an EntranceResult on demand; implementations decide how it is computed.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.EntranceResult;

public interface EntranceChecker {
    EntranceResult getEntranceResult();
}
