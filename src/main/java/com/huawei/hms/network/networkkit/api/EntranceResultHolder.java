/*
 * Mutable holder for one EntranceResult. The setter returns the holder so it can be chained, and
 * the value stays null until it is set.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.EntranceResult;

/**
 * 用于保存入口结果
 *
 */
public class EntranceResultHolder {
    private EntranceResult entranceResult;

    public EntranceResult getEntranceResult() {
        return entranceResult;
    }

    public EntranceResultHolder setEntranceResult(EntranceResult entranceResult) {
        this.entranceResult = entranceResult;
        return this;
    }
}
