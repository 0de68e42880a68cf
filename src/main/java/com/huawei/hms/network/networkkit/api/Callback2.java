package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * 支持callback返回数据
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface Callback2<S> {
    /**
     * onSuccess is to callback success result
     *
     * @param s S
     */
    void onSuccess(@NonNull S s);

    /**
     * onFailure is to callback fail result
     *
     * @param t S
     */
    void onFailure(@NonNull S t);
}
