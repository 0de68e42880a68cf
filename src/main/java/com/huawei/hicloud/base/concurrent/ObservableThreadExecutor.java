package com.huawei.hicloud.base.concurrent;

import com.huawei.hicloud.base.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Observable ThreadExecutor that hands tasks over to a standby executor when its queue is full
 *
 */
public class ObservableThreadExecutor extends ThreadExecutor {

    private final static String TAG = "ThreadExecutorObservable";

    private final String name;

    /**
     * standby executor used when the queue is full
     */
    private ThreadExecutor standByExecutor;

    /**
     * The queue capacity and name are forwarded to ThreadExecutor in a different argument order
     * than this constructor takes them.
     */
    public ObservableThreadExecutor(int corePoolSize, int maximumPoolSize, int workQueue, String name) {
        super(corePoolSize, maximumPoolSize, name, workQueue);
        this.name = name;
        Logger.i(TAG, "Create thread executor: " + corePoolSize + ", "
                + maximumPoolSize + ", " + workQueue + ", " + name);
    }

    public void setStandByExecutor(ThreadExecutor standByExecutor) {
        this.standByExecutor = standByExecutor;
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        // The check and the submit are not atomic, so the queue can fill between them; a task is
        // diverted only when a standby executor has been set, otherwise it goes to this executor
        // however full it is.
        if (isQueueFullObserve() && standByExecutor != null) {
            Logger.i(TAG, "Queue is full, add executor " + name + " to standBy executor!");
            return standByExecutor.submit(task);
        }

        return super.submit(task);
    }

    @Override
    public Future<?> submit(Runnable task) {
        if (isQueueFullObserve() && standByExecutor != null) {
            Logger.i(TAG, "Queue is full, add " + name + " executor task to standBy executor!");
            return standByExecutor.submit(task);
        }
        return super.submit(task);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task, OnResultListener<T> listener) {
        if (isQueueFullObserve() && standByExecutor != null) {
            Logger.i(TAG, "Queue is full, add " + name + " executor task to standBy executor!");
            return standByExecutor.submit(task, listener);
        }
        return super.submit(task, listener);
    }

    /**
     * observable thread queue to test the queue is full.
     * If the queue is full, it will add the current task to the standByExecutor queue
     *
     * @param callable callable
     * @param <T>      class type
     * @return Promise
     */
    public <T> Promise<T> promise(Callable<T> callable) {
        // The promise is built on the standby executor instead of this one, so the callable runs
        // there.
        if (isQueueFullObserve() && standByExecutor != null) {
            Logger.i(TAG, "Queue is full, add " + name + " executor task to standBy executor!");
            return Promise.supplyAsync(callable, standByExecutor);
        }
        return Promise.supplyAsync(callable, this);
    }

    /**
     * observable schedule thread queue to test the queue is full.
     * If the queue is full, it will add the current task to the standByExecutor queue
     *
     * @param callable  callable
     * @param executor  executor
     * @param delay     delay
     * @param <T>       class type
     * @return Promise
     */
    public <T> Promise<T> promise(Callable<T> callable, ScheduledThreadExecutor executor, long delay) {
        // Only the executor that runs the callable changes; the scheduled executor and delay are
        // passed on as given.
        if (isQueueFullObserve() && standByExecutor != null) {
            Logger.i(TAG, "Queue is full, add " + name + " executor task to standBy executor!");
            return Promise.supplyAsync(callable, standByExecutor, executor, delay);
        }
        return Promise.supplyAsync(callable, this, executor, delay);
    }

    /**
     * observable thread queue to test the queue is full.
     * If the queue is full, it will add the current task to the standByExecutor queue
     *
     * @param runnable  runnable
     * @return Promise
     */
    public Promise<?> promise(Runnable runnable) {
        // The runnable is wrapped as a callable with a null result, so the promise completes with
        // null.
        return promise(Executors.callable(runnable, null));
    }

    /**
     * observable schedule thread queue to test the queue is full.
     * If the queue is full, it will add the current task to the standByExecutor queue
     *
     * @param runnable  runnable
     * @param executor  executor
     * @param delay     delay
     * @return Promise
     */
    public Promise<?> promise(Runnable runnable, ScheduledThreadExecutor executor, long delay) {
        // Same null-result wrapping as the unscheduled runnable form, routed through the scheduled
        // promise.
        return promise(Executors.callable(runnable, null), executor, delay);
    }

    /**
     * observable the queue is full or not
     *
     * @return true if the queue is full
     *         false if the queue is not full
     */
    private boolean isQueueFullObserve() {
        // Size and active count are read once and reused in the logs, while the capacity checks
        // read the queue again, so under concurrency the logged numbers may not match the
        // decision.
        int queueSize = getQueue().size();
        int activeCount = getActiveCount();
        final boolean queueFull;
        // Full means no queue space left and the pool already at its maximum size; only then does
        // submission divert to the standby executor.
        if (getQueue().remainingCapacity() <= 0 && activeCount >= getMaximumPoolSize()) {
            queueFull = true;
            Logger.e(TAG, "ThreadExecutor queue is full. Active count: " + activeCount
                    + ", queue size: " + queueSize + ", name: " + name);
        } else if (getQueue().remainingCapacity() <= 0 && activeCount >= getCorePoolSize()) {
            queueFull = false;
            Logger.w(TAG, "ThreadExecutor has too many active tasks. Active count: " + activeCount
                    + ", maximum pool size: " + getMaximumPoolSize()
                    + ", queue size: " + queueSize + ", name: " + name);
        } else {
            queueFull = false;
            if (queueSize > 0 && activeCount >= getCorePoolSize() && Logger.isDebuggable()) {
                Logger.d(TAG, "Tasks in queue. Active count: " + activeCount + ", queue size: " + queueSize
                        + ", name: " + name);
            }
        }
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "queue size: " + queueSize + ", active count: "
                    + activeCount + ", completed count: " + getCompletedTaskCount() + ", name: " + name);
        }

        return queueFull;
    }
}
