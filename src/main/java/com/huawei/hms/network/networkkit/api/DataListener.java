/*
 * Contract for adding and removing IntCallback observers and for receiving integer code changes.
 */
package com.huawei.hms.network.networkkit.api;

public interface DataListener {
    void addObserver(IntCallback intCallback);

    void onCodeChanged(int i);

    void removeObserver(IntCallback intCallback);
}
