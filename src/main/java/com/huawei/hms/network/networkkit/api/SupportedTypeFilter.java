package com.huawei.hms.network.networkkit.api;

/**
 * Filters by integer type code.
 */
public interface SupportedTypeFilter {
    boolean isValidSubId(int type);

    int[] getSlotIds();
}
