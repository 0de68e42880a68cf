/*
 * Predicate over a single object, which may be null, deciding whether it is accepted.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

/**
 * ObjectFilter
 *
 */
public interface ObjectFilter {
    public boolean accept(@Nullable Object key);
}
