package com.huawei.hms.network.networkkit.api;

import android.util.SparseIntArray;

/**
 * Abstraction of {@link android.util.SparseIntArray}.
 */
public interface SparseIntArrayService {
    /**
     * Initialize sparse int array.
     */
    void init();

    /**
     * Abstraction of {@link android.util.SparseIntArray}.
     *
     * @return sparse int array
     */
    SparseIntArray sparseArray();

    /**
     * Every call goes through the service locator, and the result depends on whichever
     * implementation is registered for this interface.
     */
    static SparseIntArrayService get() {
        return ServiceLocator.get(SparseIntArrayService.class);
    }
}
