/*
 * Entry point that hands out the same shared registry as both its client view and its publisher
 * view.
 */
package com.huawei.hicloud.framework.tinyservicehub;

import androidx.annotation.NonNull;

public interface TinyServiceHub {
    @NonNull
    static TinyClient client() {
        return TinyFusedImpl.INST;
    }

    @NonNull
    static TinyPublisher publisher() {
        return TinyFusedImpl.INST;
    }
}
