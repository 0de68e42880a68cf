/*
 * Callback interface with one method, called when an operation is canceled.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Cancel listener.
 *
 */
public interface CancelListener {
    void onCanceled();
}
