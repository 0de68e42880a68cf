/*
 * Stand-in for OnCanceledListener of the HMF tasks library (com.huawei.hmf.tasks), outside code
 * that no Maven registry serves.
 */
package com.huawei.hmf.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
