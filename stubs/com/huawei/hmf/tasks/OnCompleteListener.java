/*
 * Stand-in for OnCompleteListener of HMF tasks (com.huawei.hmf.tasks), outside code that no Maven
 * registry serves: only the member this app calls, written from its callers.
 */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
