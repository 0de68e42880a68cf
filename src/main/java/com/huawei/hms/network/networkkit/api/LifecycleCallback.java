/*
 * Receives start and stop notifications from whatever lifecycle owner calls it.
 */
package com.huawei.hms.network.networkkit.api;

public interface LifecycleCallback {

    /**
     * 生命周期-开始
     */
    void onStart();

    /**
     * 生命周期-停止
     */
    void onStop();
}
