/*
 * Stand-in for a of HMF tasks (com.huawei.hmf.tasks.a), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 * It is the task a completion source controls: pending until b (failure), c (result) or
 * d (cancel) completes it; the first completion wins. The field c tells a cancelled task.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.Task;

public class a<TResult> extends Task<TResult> {
    /**
     * Whether the task was cancelled.
     */
    public volatile boolean c;

    public a() {
        super();
    }

    /**
     * Completes the task with a failure.
     *
     * @param exception the failure
     * @return false when the task was already complete
     */
    public boolean b(Exception exception) {
        return finish(null, exception, false);
    }

    /**
     * Completes the task with a result.
     *
     * @param result the result
     * @return false when the task was already complete
     */
    public boolean c(TResult result) {
        return finish(result, null, false);
    }

    /**
     * Cancels the task.
     *
     * @return false when the task was already complete
     */
    public boolean d() {
        if (isComplete()) {
            return false;
        }
        c = true;
        return finish(null, null, true);
    }
}
