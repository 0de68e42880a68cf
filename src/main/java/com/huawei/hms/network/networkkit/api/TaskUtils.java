package com.huawei.hms.network.networkkit.api;

import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * TaskUtils
 */
public class TaskUtils {
    /**
     * A single shared static helper backs all the calls in this class.
     */
    public static com.huawei.hmf.tasks.a.b taskHelper = new com.huawei.hmf.tasks.a.b();

    /**
     * aysnc call
     *
     * @param taskExecutor executor
     * @param taskInvoker call function
     * @param <ResultT> return value
     * @return task
     */
    public static <ResultT> Task<ResultT> callOnExecutor(
            Executor taskExecutor, Callable<ResultT> taskInvoker) {
        return taskHelper.b(taskExecutor, taskInvoker);
    }

    /**
     * same as HMS Task
     *
     * @param <ModelT> given resultT
     * @return task
     */
    public static <ModelT> Task<ModelT> createTaskCompletionSource() {
        com.huawei.hmf.tasks.a.a<ModelT> taskA = new com.huawei.hmf.tasks.a.a<>();
        // d() is called before the task is returned, so callers receive it in whatever state that
        // call leaves it.
        taskA.d();
        return taskA;
    }

    /**
     * same as hmsTask
     *
     * @param tasks Task list
     * @return task
     */
    public static Task<List<Task<?>>> listAllCompleted(Collection<? extends Task<?>> tasks) {
        return com.huawei.hmf.tasks.a.b.a(tasks);
    }

    /**
     * same as hmsTask
     * 
     * @param tasks Task List
     * @return Task
     */
    public static Task listAllCompletedOf(Task... tasks) {
        return com.huawei.hmf.tasks.a.b.a(Arrays.asList(tasks));
    }

    /**
     * In background call
     *
     * @param inputTask task
     * @param <ResultT> given resultT
     * @return Task
     */
    public static <ResultT> Task<ResultT> callInBackground(Callable<ResultT> inputTask) {
        // Runs on the shared executor service from ExecutorHolder, off the calling thread.
        return taskHelper.b(ExecutorHolder.getExecutorService(), inputTask);
    }

    /**
     * same as HMS Task
     *
     * @param taskInvoker call function
     * @param <ResultT> given resultT
     * @return task
     */
    public static <ResultT> Task<ResultT> callOnWorkerThread(
            Callable<ResultT> taskInvoker) {
        // Runs on the shared executor service from ExecutorHolder.
        return taskHelper.b(ExecutorHolder.getExecutorService(), taskInvoker);
    }

    /**
     * same as HMS Task
     *
     * @param taskEntry task list
     * @return task
     */
    public static Task whenAllCompletedOf(Task... taskEntry) {
        return com.huawei.hmf.tasks.a.b.d(Arrays.asList(taskEntry));
    }

    /**
     * 等待task结果，带超时
     *
     * @param taskEntry  task
     * @param timeout 超时时间
     * @param timeUnit 时间单位
     * @param <ResultT> given resultT
     * @return task
     * @throws InterruptedException InterruptedException
     * @throws TimeoutException TimeoutException
     * @throws ExecutionException ExecutionException
     */
    public static <ResultT> ResultT awaitTaskWithTimeout(Task<ResultT> taskEntry, long timeout, TimeUnit timeUnit)
            throws ExecutionException, InterruptedException, TimeoutException {
        // Blocking on the main looper would freeze the UI, so the call fails immediately instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        // An already completed task skips the listener and goes straight to result extraction.
        if (!taskEntry.isComplete()) {
            // The cast below throws ClassCastException for any Task that is not of that concrete
            // type.
            com.huawei.hmf.tasks.a.b.d listener = new com.huawei.hmf.tasks.a.b.d<>();
            ((com.huawei.hmf.tasks.a.a) taskEntry).addOnSuccessListener(ExecutorHolder.getDirectExecutor(), listener)
                    .addOnFailureListener(listener);
            // If await returns false the timeout ran out before success or failure, and a
            // TimeoutException is thrown.
            if (!listener.a.await(timeout, timeUnit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        // Reached only once the task is complete, whether it was complete on entry or after the
        // wait.
        return taskHelper.c(taskEntry);
    }

    /**
     * 多个Task全部success后再执行回调，否则执行失败
     *
     * @param collection Task list
     * @param <TResult>  given resultT
     * @return task
     */
    public static <TResult> Task<List<TResult>> whenAllSucceed(Collection<? extends Task<TResult>> collection) {
        return com.huawei.hmf.tasks.a.b.e(collection);
    }

    /**
     * same as HMS Task
     *
     * @param taskEntry task
     * @param <TResult> given resultT
     * @return task
     */
    public static <TResult> Task<TResult> successfulTask(TResult taskEntry) {
        // Returns a task that already holds the result; a null result is passed through as is.
        TaskSource<TResult> taskSource = new TaskSource<>();
        taskSource.setResult(taskEntry);
        return taskSource.getTask();
    }

    /**
     * same as HMS Task
     *
     * @param taskEntry task
     * @param <TResult> resultT
     * @return task
     */
    public static <TResult> Task<TResult> failedTask(Exception taskEntry) {
        TaskSource<TResult> taskSource = new TaskSource<>();
        taskSource.setException(taskEntry);
        return taskSource.getTask();
    }

    /**
     * same as HMS Task
     *
     * @param taskEntry task
     * @param <TResult> given resultT
     * @return task
     * @throws ExecutionException ExecutionException
     * @throws InterruptedException InterruptedException
     */
    public static <TResult> TResult awaitTask(Task<TResult> taskEntry)
            throws ExecutionException, InterruptedException {
        // Same UI-thread guard as the timed version; this variant waits with no limit.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        Object result;
        if (taskEntry.isComplete()) {
            result = taskHelper.c(taskEntry);
        } else {
            com.huawei.hmf.tasks.a.b.d listener = new com.huawei.hmf.tasks.a.b.d<>();
            ((com.huawei.hmf.tasks.a.a) taskEntry).addOnSuccessListener(ExecutorHolder.getDirectExecutor(), listener)
                    .addOnFailureListener(listener);
            // Blocks until the success or failure listener fires, or until the thread is
            // interrupted.
            listener.a.await();
            result = taskHelper.c(taskEntry);
        }
        // Unchecked cast to the caller's type parameter.
        return (TResult) result;
    }

    /**
     * 多个Task全部success后再执行回调，否则执行失败
     *
     * @param taskEntry task
     * @return task
     */
    public static Task whenAllSucceedOf(Task... taskEntry) {
        return com.huawei.hmf.tasks.a.b.e(Arrays.asList(taskEntry));
    }

    /**
     * 合并多个Task
     *
     * @param tasks task list
     * @return task
     */
    public static Task<Void> whenAllCompleted(Collection<? extends Task<?>> tasks) {
        return com.huawei.hmf.tasks.a.b.d(tasks);
    }
}
