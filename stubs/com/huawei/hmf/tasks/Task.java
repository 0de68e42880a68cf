/*
 * Stand-in for Task of the HMF tasks library (com.huawei.hmf.tasks), outside code that no Maven
 * registry serves: only the members this app calls, written from its callers. A listener added
 * to a finished task runs at once on the calling thread.
 */
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(OnCanceledListener listener);
}
