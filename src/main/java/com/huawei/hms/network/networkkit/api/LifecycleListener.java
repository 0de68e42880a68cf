/*
 * Callback pair that is handed a non-null LifecycleListener2 when a start is reported and again
 * when a stop is reported.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

public interface LifecycleListener {
    void onStarted(@NonNull LifecycleListener2 lifecycleListener2);

    void onStopped(@NonNull LifecycleListener2 lifecycleListener2);
}
