/*
 * Callback receiving a non-null source's float progress value and whether the change came from the
 * user.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ProgressListener<S> {
    void onProgress(@NonNull S source, float value, boolean fromUser);
}
