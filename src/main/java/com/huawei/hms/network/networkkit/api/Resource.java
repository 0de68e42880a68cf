/*
 * Contract for a typed value that reports its size and can be recycled.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

public interface Resource<Z> {
    @NonNull
    Class<Z> getResourceClass();

    @NonNull
    Z get();

    int getSize();

    void recycle();
}
