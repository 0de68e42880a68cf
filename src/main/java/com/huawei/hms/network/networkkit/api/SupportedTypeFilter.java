package com.huawei.hms.network.networkkit.api;

/**
 * Filters by integer type code.
 */
public interface SupportedTypeFilter {
    boolean supports(int type);

    int[] getSupportedTypes();
}
