/*
 * Helpers that combine Task objects and run work on them. whenAll attaches one TaskAggregator,
 * sized to the input count, as listener on every input and returns the TaskImpl it gave that
 * aggregator; whenAllResults and whenAllTypedResults hand that combined task, a continuation and a
 * fresh TaskImpl to a CompletionListener registered on the background executor, yielding a list of
 * the input tasks or of their results. callAsync runs a Callable on a given executor and reports
 * through a TaskSource, and BlockingListener counts down a one-shot latch on success, failure or
 * cancel.
 */
package com.huawei.hmf.tasks.util;

import com.huawei.hms.network.networkkit.api.CancelListener;
import com.huawei.hms.network.networkkit.api.ExecutorHolder;
import com.huawei.hms.network.networkkit.api.FailureCallback;
import com.huawei.hms.network.networkkit.api.FailureCallbackListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.network.networkkit.api.SuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.network.networkkit.api.TaskAggregator;
import com.huawei.hms.network.networkkit.api.TaskContinuation;
import com.huawei.hms.network.networkkit.api.TaskSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class Tasks {
    /**
     * Resolves to a new list holding the input tasks themselves in the collection's iteration
     * order, not their results.
     */
    public static Task<List<Task<?>>> whenAllResults(
            final Collection<? extends Task<?>> collection) {
        Task<Void> whenAll = whenAll(collection);
        TaskContinuation<Void, List<Task<?>>> taskContinuation = new TaskContinuation<Void, List<Task<?>>>() {
            @Override // com.huawei.hms.network.networkkit.api.TaskContinuation
            public List<Task<?>> then(Task<Void> task) throws Exception {
                // Copies into a list sized to the input count, so the returned list does not track
                // later changes to the caller's collection.
                ArrayList arrayList = new ArrayList(collection.size());
                arrayList.addAll(collection);
                return arrayList;
            }
        };
        Executor backgroundExecutor = ExecutorHolder.getBackgroundExecutor();
        TaskImpl<List<Task<?>>> taskImpl = new TaskImpl<>();
        ((TaskImpl) whenAll).addOnCompleteListener(backgroundExecutor, new TaskImpl.CompletionListener(whenAll, taskImpl, taskContinuation));
        return taskImpl;
    }

    /**
     * An empty collection yields an already-finished task with a null result; otherwise every
     * element must be non-null and, because of the casts below, a TaskImpl.
     */
    public static Task<Void> whenAll(Collection<? extends Task<?>> collection) {
        if (collection.isEmpty()) {
            TaskSource taskSource = new TaskSource();
            taskSource.setResult(null);
            return taskSource.getTask();
        }
        // All elements are checked before any listener is attached, so a null element throws
        // NullPointerException with no listeners left on earlier tasks.
        for (Task<?> task : collection) {
            Objects.requireNonNull(task, "task can not is null");
        }
        TaskImpl taskImpl = new TaskImpl();
        // The aggregator gets the input count, for example 3 for three tasks, and the TaskImpl
        // that whenAll returns.
        TaskAggregator taskAggregator = new TaskAggregator(collection.size(), taskImpl);
        for (Task<?> task2 : collection) {
            // The same aggregator is registered as success listener and, wrapped in listener
            // objects, for failure and success on each task, all through ExecutorHolder's direct
            // executor.
            task2.addOnSuccessListener(ExecutorHolder.getDirectExecutor(), taskAggregator);
            ((TaskImpl) task2).addListener(new FailureCallbackListener(ExecutorHolder.getDirectExecutor(), taskAggregator));
            ((TaskImpl) task2).addListener(new SuccessListener(ExecutorHolder.getDirectExecutor(), taskAggregator));
        }
        return taskImpl;
    }

    /**
     * Unlike whenAllResults, resolves to the inputs' getResult values, for example tasks yielding
     * 1, 2 and 3 give [1, 2, 3]; the element type TResult is not checked.
     */
    public static <TResult> Task<List<TResult>> whenAllTypedResults(
            final Collection<? extends Task<?>> collection) {
        Task<Void> whenAll = whenAll(collection);
        TaskContinuation<Void, List<TResult>> taskContinuation = new TaskContinuation<Void, List<TResult>>() {
            @Override // com.huawei.hms.network.networkkit.api.TaskContinuation
            public List<TResult> then(Task<Void> task) throws Exception {
                ArrayList arrayList = new ArrayList();
                for (Task<?> task2 : collection) {
                    // Results are read in the collection's iteration order, so the list lines up
                    // index for index with the inputs.
                    arrayList.add(task2.getResult());
                }
                return arrayList;
            }
        };
        Executor backgroundExecutor = ExecutorHolder.getBackgroundExecutor();
        TaskImpl<List<TResult>> taskImpl = new TaskImpl<>();
        ((TaskImpl) whenAll).addOnCompleteListener(backgroundExecutor, new TaskImpl.CompletionListener(whenAll, taskImpl, taskContinuation));
        return taskImpl;
    }

    /**
     * Returns at once with the TaskSource's task; the Callable's value or thrown exception is set
     * on it when the executor runs the Runnable.
     */
    public <TResult> Task<TResult> callAsync(Executor executor, final Callable<TResult> callable) {
        final TaskSource<TResult> taskSource = new TaskSource<>();
        try {
            // If execute itself throws, for example a RejectedExecutionException, the outer catch
            // records it on the same task, so the caller gets a failed task instead of an
            // exception.
            executor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    try {
                        taskSource.setResult(callable.call());
                    } catch (Exception e) {
                        taskSource.setException(e);
                    }
                }
            });
        } catch (Exception e) {
            taskSource.setException(e);
        }
        return taskSource.getTask();
    }

    /**
     * Does not wait: it reads the task's current state, returning the result on success and
     * otherwise wrapping getException in an ExecutionException, so call it only once the task has
     * finished.
     */
    public final <TResult> TResult awaitResult(Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * One-shot wait helper: whichever of success, failure or cancel arrives first opens the latch,
     * and later callbacks leave it at zero.
     */
    public static class BlockingListener<TResult> implements OnSuccessListener<TResult>, FailureCallback, CancelListener {
        public final CountDownLatch latch;

        @Override // com.huawei.hms.network.networkkit.api.CancelListener
        public void onCanceled() {
            this.latch.countDown();
        }

        @Override // com.huawei.hms.network.networkkit.api.FailureCallback
        public final void onFailure(Exception exc) {
            this.latch.countDown();
        }

        @Override // com.huawei.hms.network.networkkit.api.OnSuccessListener
        public final void onSuccess(TResult tresult) {
            this.latch.countDown();
        }

        public BlockingListener() {
            // A count of 1 means a single callback releases every thread waiting on the latch.
            this.latch = new CountDownLatch(1);
        }
    }
}
