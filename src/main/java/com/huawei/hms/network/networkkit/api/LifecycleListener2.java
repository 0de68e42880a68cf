/*
 * Callback contract for the start, stop and destroy lifecycle steps.
 */
package com.huawei.hms.network.networkkit.api;

public interface LifecycleListener2 {
    void onStart();

    void onStop();

    void onDestroy();
}
