/*
 * Stand-in for OnSuccessListener of the HMF tasks library (com.huawei.hmf.tasks), outside code
 * that no Maven registry serves.
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
