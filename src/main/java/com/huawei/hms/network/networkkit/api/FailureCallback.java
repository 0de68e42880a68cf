/*
 * Callback that receives the Exception of a failed operation and can be used wherever the tasks
 * library's OnFailureListener is expected.
 */
package com.huawei.hms.network.networkkit.api;

public interface FailureCallback extends com.huawei.hmf.tasks.OnFailureListener {
    void onFailure(Exception exc);
}
