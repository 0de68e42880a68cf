/*
 * Callback interface that maps a task result to a new Task and may throw.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.Task;

public interface Continuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
