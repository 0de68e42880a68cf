package com.huawei.hicloud.concurrent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.concurrent.ScheduledThreadExecutor;
import com.huawei.hicloud.base.concurrent.ThreadExecutor;
import com.huawei.hicloud.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Thread pool with observer mode
 * Inherit from ThreadExecutor
 * To see if it exceeds.
 *
 */
public class ObservableThreadExecutor extends ThreadExecutor {
    /**
     * A pool that sends new work to a standby pool when this pool is saturated. The check is a
     * snapshot and is not atomic with the submit that follows, so under contention a task can
     * still be rejected or queued here.
     */
    private static final String TAG = "ThreadExecutorObservable";
    @NonNull
    private final String name;
    @Nullable
    private ThreadExecutor standByExecutor;

    /**
     * construction method
     *
     * @param poolSize       number of threads at the same time
     * @param maximumSize    maximum number of concurrent threads
     * @param capacity       capacity threshold
     * @param threadExecName thread pool name
     */
    public ObservableThreadExecutor(int poolSize, int maximumSize, int capacity, @NonNull String threadExecName) {
        // The order of the super arguments differs from this constructor: name comes before
        // capacity.
        super(poolSize, maximumSize, threadExecName, capacity);
        this.name = threadExecName;
        Logger.i(TAG, "Create thread executor: " + poolSize + ", " + maximumSize + ", " + capacity + ", " + threadExecName);
    }

    /**
     * If it exceeds.
     * After the queue is full, and no space
     *
     * @return Whether the threshold has been exceeded
     */
    private boolean isQueueFullObserve() {
        int queueSize = getQueue().size();
        int activeCount = getActiveCount();
        boolean queueFull = false;
        // "Full" means no queue room left and the pool already at its maximum thread count. Only
        // this case switches tasks to the standby pool.
        if (getQueue().remainingCapacity() <= 0 && activeCount >= getMaximumPoolSize()) {
            queueFull = true;
            Logger.e(TAG, "ThreadExecutor queue is full. Active count: "
                + activeCount
                + ", queue size: "
                + queueSize
                + ", name: "
                + name);
        } else if (getQueue().remainingCapacity() <= 0 && activeCount >= getCorePoolSize()) {
            Logger.w(TAG, "ThreadExecutor has too many active tasks. Active count: "
                + activeCount
                + ", maximum pool size: "
                + getMaximumPoolSize()
                + ", queue size: "
                + queueSize
                + ", name: "
                + name);
        } else if (queueSize > 0 && activeCount >= getCorePoolSize()) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "Tasks in queue. Active count: "
                    + activeCount
                    + ", queue size: "
                    + queueSize
                    + ", name: "
                    + name);
            }
        }

        if (Logger.isDebuggable()) {
            Logger.d(TAG, "queue size: "
                + queueSize
                + ", active count: "
                + activeCount
                + ", completed count: "
                + getCompletedTaskCount()
                + ", name: "
                + name);
        }
        return queueFull;
    }

    /**
     * Runs the task asynchronously and returns a promise
     *
     * @param call    synchronous task body
     * @param <T>     Data types for later tasks
     * @return promise future
     */
    public <T> Promise<T> promise(@NonNull Callable<T> call) {
        // Falls back only when a standby pool is set. Without one, a saturated pool takes the task
        // anyway and its own rejection policy applies.
        if (isQueueFullObserve() && standByExecutor != null) {
            Logger.i(TAG, "Queue is full, add " + name + " executor task to standBy executor!");
            return Promise.supplyAsync(call, standByExecutor);
        }
        return Promise.supplyAsync(call, this);
    }

    /**
     * Set up standby thread pool
     *
     * @param standByExecutor  Spare thread pool
     */
    public void setStandByExecutor(@Nullable ThreadExecutor standByExecutor) {
        // A null value turns off the fallback. The field is not volatile or locked, so set it
        // before other threads submit work.
        this.standByExecutor = standByExecutor;
    }

    /**
     * The thread pool is executed once.
     * Executed after returning to the future
     *
     * @param call    synchronous task body
     * @param <T>     Data types for later tasks
     * @return future
     */
    @NonNull
    @Override
    public <T> Future<T> submit(@NonNull Callable<T> call) {
        if (isQueueFullObserve() && standByExecutor != null) {
            Logger.i(TAG, "Queue is full, add executor " + name + " to standBy executor!");
            return standByExecutor.submit(call);
        }
        return super.submit(call);
    }

    /**
     * Runs the task asynchronously and returns a promise
     *
     * @param call          synchronous task body
     * @param <T>           Chain to the task data type
     * @param taskScheduler Schedule the return thread pool
     * @param delay         Returns a delay
     * @return promise futrue
     */
    public <T> Promise<T> promise(@NonNull Callable<T> call, ScheduledThreadExecutor taskScheduler, long delay) {
        if (isQueueFullObserve() && standByExecutor != null) {
            Logger.i(TAG, "Queue is full, add " + name + " executor task to standBy executor!");
            return Promise.supplyAsync(call, standByExecutor, taskScheduler, delay);
        }
        return Promise.supplyAsync(call, this, taskScheduler, delay);
    }

    /**
     * Execute and return to future.
     *
     * @param task    synchronous task body
     * @return future
     */
    @NonNull
    @Override
    public Future<?> submit(@NonNull Runnable task) {
        if (isQueueFullObserve() && standByExecutor != null) {
            Logger.i(TAG, "Queue is full, add " + name + " executor task to standBy executor!");
            return standByExecutor.submit(task);
        }
        return super.submit(task);
    }

    /**
     * Runs the task asynchronously and returns a promise
     *
     * @param task    synchronous task body
     * @return Promise
     */
    public Promise<?> promise(@NonNull Runnable task) {
        // Runnable tasks are wrapped to give a null result, so the overflow check is the same as
        // for callables.
        return promise(Executors.callable(task, null));
    }

    /**
     * Submit a task
     *
     * @param task       Task to be executed
     * @param onResponse Treatment of mission results
     * @param <T> Call object data type
     * @return future
     */
    @Override
    public <T> Future<T> submit(@NonNull Callable<T> task, ThreadExecutor.OnResultListener<T> onResponse) {
        // The listener goes with the task to whichever pool runs it.
        if (isQueueFullObserve() && standByExecutor != null) {
            Logger.i(TAG, "Queue is full, add " + name + " executor task to standBy executor!");
            return standByExecutor.submit(task, onResponse);
        }
        return super.submit(task, onResponse);
    }

    /**
     * Runs the task asynchronously and returns a promise
     *
     * @param task          synchronous task body
     * @param taskScheduler Schedule the return thread pool
     * @param delay         Returns a delay
     * @return Promise
     */
    public Promise<?> promise(@NonNull Runnable task, ScheduledThreadExecutor taskScheduler, long delay) {
        return promise(Executors.callable(task, null), taskScheduler, delay);
    }
}
