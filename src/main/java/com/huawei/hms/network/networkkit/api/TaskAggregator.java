package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.ExecutionException;

/**
 * A helper class that handles the multi-threaded nature of multiple tasks
 * completing. This listener counts successes and failures and handles them
 * appropriately.
 *
 * @param <TResult> The type of the result object of the whole task.
 * 
 */
public class TaskAggregator<TResult> implements OnSuccessListener<TResult>, FailureCallback, CancelListener {
    /**
     * Counts outcomes of expectedCount tasks under lock and completes completionSource once every
     * task has reported.
     */
    public final int expectedCount;
    public final com.huawei.hmf.tasks.a.a<Void> completionSource;
    public final Object lock = new Object();

    public int completedCount;
    public Exception exception;
    public boolean cancelled;

    public TaskAggregator(int expectedCount, com.huawei.hmf.tasks.a.a<Void> completionSource) {
        this.expectedCount = expectedCount;
        this.completionSource = completionSource;
    }

    /**
     * Completes the aggregated task once all tasks have finished.
     */
    public final void checkCompletion() {
        // Only the first time the count reaches expectedCount matters; a failure takes priority
        // over cancellation, and cancellation over success.
        if (completedCount >= expectedCount) {
            if (exception != null) {
                // Only the most recent failure is kept as the cause, since each onFailure
                // overwrites exception.
                completionSource.b(new ExecutionException("a task failed", exception));
                return;
            }

            if (cancelled) {
                completionSource.d();
                return;
            }

            completionSource.c(null);
        }
    }

    /**
     * Every callback increments the count and checks completion while holding the same lock, so
     * the counter and flags never race.
     */
    @Override
    public void onCanceled() {
        synchronized (lock) {
            completedCount++;
            cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public void onFailure(Exception e) {
        synchronized (lock) {
            completedCount++;
            exception = e;
            checkCompletion();
        }
    }

    /**
     * Success stores no result; the aggregate completes with null.
     */
    @Override
    public void onSuccess(TResult result) {
        synchronized (lock) {
            completedCount++;
            checkCompletion();
        }
    }
}
