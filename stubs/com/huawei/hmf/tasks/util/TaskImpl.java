/*
 * Stand-in for TaskImpl of the HMF tasks library (com.huawei.hmf.tasks.util), outside code that no Maven
 * registry serves: the library's task implementation, here the stand-in's completion source
 * (com.huawei.hmf.tasks.a.a) with the members Tasks calls: completion listeners on an executor, the
 * library's CompletionListener hooks, and a continuation that settles another task.
 */
package com.huawei.hmf.tasks.util;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.network.networkkit.api.TaskContinuation;

import java.util.concurrent.Executor;

public class TaskImpl<TResult> extends com.huawei.hmf.tasks.a.a<TResult> {
    public Task<TResult> addOnCompleteListener(final Executor executor, final OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(task -> executor.execute(() -> listener.onComplete(task)));
    }

    /** The listener hears this task's completion (it picks the outcome it reports). */
    public Task<TResult> addListener(final com.huawei.hms.network.networkkit.api.CompletionListener<TResult> listener) {
        return addOnCompleteListener(listener::onComplete);
    }

    /** Runs the continuation on the completed source task and settles the target with its value or exception. */
    public static class CompletionListener<TResult, TContinuationResult> implements OnCompleteListener<TResult> {
        private final Task<TResult> source;
        private final TaskImpl<TContinuationResult> target;
        private final TaskContinuation<TResult, TContinuationResult> continuation;

        public CompletionListener(Task<TResult> source, TaskImpl<TContinuationResult> target,
                TaskContinuation<TResult, TContinuationResult> continuation) {
            this.source = source;
            this.target = target;
            this.continuation = continuation;
        }

        @Override
        public void onComplete(Task<TResult> task) {
            try {
                target.c(continuation.then(source));
            } catch (Exception e) {
                target.b(e);
            }
        }
    }
}
