/*
 * Stand-in for b of HMF tasks (com.huawei.hmf.tasks.a), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 * It runs a callable as a task on an executor, reads a completed task's result, and combines
 * tasks (all completed, all succeeded). Its nested d waits for a task through a latch.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class b {
    /**
     * Runs the callable on the executor; the task gets its result or its exception.
     */
    public <TResult> Task<TResult> b(Executor executor, final Callable<TResult> callable) {
        final a<TResult> task = new a<>();
        executor.execute(() -> {
            try {
                task.c(callable.call());
            } catch (Exception e) {
                task.b(e);
            }
        });
        return task;
    }

    /**
     * The result of a completed task; its failure wrapped in an ExecutionException.
     */
    public <TResult> TResult c(Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * A task that completes, with the given tasks, once every one of them has completed.
     */
    public static Task<List<Task<?>>> a(final Collection<? extends Task> tasks) {
        final List<Task<?>> list = copy(tasks);
        final a<List<Task<?>>> result = new a<>();
        whenAll(list, () -> result.c(list));
        return result;
    }

    /**
     * A task that succeeds with null once every given task has completed.
     */
    public static Task<Void> d(Collection<? extends Task> tasks) {
        final a<Void> result = new a<>();
        whenAll(copy(tasks), () -> result.c(null));
        return result;
    }

    /**
     * A task that succeeds with the results, in order, once every given task has succeeded; it
     * fails with the first failure found, or is cancelled when a task was cancelled.
     */
    @SuppressWarnings("unchecked")
    public static <TResult> Task<List<TResult>> e(Collection<? extends Task> tasks) {
        final List<Task<?>> list = copy(tasks);
        final a<List<TResult>> result = new a<>();
        whenAll(list, () -> {
            List<TResult> results = new ArrayList<>(list.size());
            for (Task<?> task : list) {
                if (task.isCanceled()) {
                    result.d();
                    return;
                }
                if (!task.isSuccessful()) {
                    result.b(task.getException());
                    return;
                }
                results.add((TResult) task.getResult());
            }
            result.c(results);
        });
        return result;
    }

    private static List<Task<?>> copy(Collection<? extends Task> tasks) {
        List<Task<?>> list = new ArrayList<>(tasks.size());
        for (Task<?> task : tasks) {
            list.add(task);
        }
        return list;
    }

    private static void whenAll(List<? extends Task<?>> tasks, final Runnable done) {
        if (tasks.isEmpty()) {
            done.run();
            return;
        }
        final AtomicInteger left = new AtomicInteger(tasks.size());
        for (Task<?> task : tasks) {
            whenComplete(task, () -> {
                if (left.decrementAndGet() == 0) {
                    done.run();
                }
            });
        }
    }

    private static <T> void whenComplete(Task<T> task, final Runnable runnable) {
        task.addOnCompleteListener(t -> runnable.run());
    }

    /**
     * Waits for a task: the latch a opens on success, failure or cancel.
     */
    public static final class d<TResult> implements OnSuccessListener<TResult>, OnFailureListener,
            OnCanceledListener {
        public final CountDownLatch a = new CountDownLatch(1);

        @Override
        public void onSuccess(TResult result) {
            a.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            a.countDown();
        }

        @Override
        public void onCanceled() {
            a.countDown();
        }
    }
}
