/*
 * A bounded thread pool that wraps every task so that exceptions are logged through
 * handleException instead of staying hidden in a Future. It drops tasks when full, and it can
 * report a Callable's result to a listener. execute is the single funnel: ThreadPoolExecutor's
 * submit builds a FutureTask and passes it to execute. Submitted tasks are therefore wrapped
 * twice, and the rejection handler unwraps the outer layer to reach and cancel the Future. Threads
 * are named per pool and are non-daemon; idle ones, core threads included, end after 30 seconds.
 */
package com.huawei.skytone.framework.ability.concurrent;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池：提交的任务出现异常时记录日志而不是只留在 Future 中；空闲的核心线程也会回收.
 */
public class ThreadExecutor extends ThreadPoolExecutor {
    private static final String TAG = "ThreadExecutor";

    /**
     * The value is in seconds. With allowCoreThreadTimeOut it also applies to core threads, so a
     * pool left idle holds no threads.
     */
    private static final int KEEP_ALIVE_TIME = 30;

    /**
     * The queue is bounded. ThreadPoolExecutor starts threads beyond coreSize only once the queue
     * is full. A task that arrives when the queue is full and maxSize threads are running goes to
     * VsimRejectedExecutionHandler.
     */
    private static final int DEFAULT_QUEUE_SIZE = 200;

    /**
     * 构造函数
     *
     * @param coreSize 核心线程数
     * @param maxSize 最大线程数
     * @param name 线程名
     */
    public ThreadExecutor(int coreSize, int maxSize, String name) {
        this(coreSize, maxSize, DEFAULT_QUEUE_SIZE, name);
    }

    /**
     * 构造函数
     *
     * @param coreSize 核心线程数
     * @param maxSize 最大线程数
     * @param name 线程名
     * @param queueSize 队列容量
     */
    public ThreadExecutor(int coreSize, int maxSize, String name, int queueSize) {
        // Same pool as the constructor with the queue size before the name; only the argument
        // order differs. (1, 2, "a", 50) and (1, 2, 50, "a") build the same pool.
        this(coreSize, maxSize, queueSize, name);
    }

    /**
     * 构造函数
     *
     * @param coreSize 核心线程数
     * @param maxSize 最大线程数
     * @param queueSize 队列容量
     * @param name 线程名
     */
    public ThreadExecutor(int coreSize, int maxSize, int queueSize, String name) {
        super(coreSize, maxSize, KEEP_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(queueSize),
                new DefaultThreadFactory(name), new VsimRejectedExecutionHandler(name));
        allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        super.execute(new ExceptionSafeRunnable(command));
    }

    @Override
    public Future<?> submit(Runnable task) {
        return super.submit(new ExceptionSafeRunnable(task));
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        // A task that throws is logged and yields null, so Future.get returns null instead of
        // throwing ExecutionException.
        return super.submit(new ExceptionSafeCallable<>(task));
    }

    /**
     * 提交任务，结束（包括异常）时把结果交给监听器.
     *
     * @param task 任务
     * @param listener 监听器
     * @param <T> 结果类型
     * @return Future
     */
    public <T> Future<T> submit(Callable<T> task, OnResultListener<T> listener) {
        // The listener runs on the pool thread. If the task throws, ResultCallable gives the
        // listener null, then ExceptionSafeCallable logs the exception and the future yields null.
        Future<T> future = submit(new ResultCallable<>(task, listener));
        // A rejected task is cancelled and never runs, so the listener hears null here.
        if (future.isCancelled() && listener != null) {
            listener.onResult(null);
        }
        return future;
    }

    /**
     * 处理任务中的异常：记录日志.
     *
     * @param e 异常
     */
    public static void handleException(Throwable e) {
        Logger.error(TAG, "ThreadExecutor Exception in thread: call");
        // The error line never carries the message. The message appears only at debug level, and
        // the stack trace only when the Logger supports debug.
        Logger.debug(TAG, "ThreadExecutor Exception in thread: call:" + e.getMessage());
        if (Logger.isSupportDebug()) {
            e.printStackTrace();
        }
    }

    /**
     * 任务结果监听器
     *
     * @param <T> 结果类型
     */
    public interface OnResultListener<T> {
        /**
         * 超时
         */
        void onTimeout();

        /**
         * 结果
         *
         * @param result 任务结果，异常时为 null
         */
        void onResult(T result);
    }

    /**
     * 捕获并记录任务异常的 Runnable.
     */
    public static class ExceptionSafeRunnable implements Runnable {
        private final Runnable runnable;

        public ExceptionSafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // Only RuntimeException is caught; an Error still reaches the pool thread.
            try {
                runnable.run();
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
    }

    /**
     * 捕获并记录任务异常的 Callable，异常时返回 null.
     *
     * @param <T> 结果类型
     */
    public static class ExceptionSafeCallable<T> implements Callable<T> {
        private final Callable<T> callable;

        public ExceptionSafeCallable(Callable<T> callable) {
            this.callable = callable;
        }

        @Override
        public T call() throws Exception {
            try {
                return callable.call();
            } catch (Exception e) {
                handleException(e);
                return null;
            }
        }
    }

    private static class ResultCallable<T> implements Callable<T> {
        private final Callable<T> task;

        private final OnResultListener<T> listener;

        ResultCallable(Callable<T> task, OnResultListener<T> listener) {
            this.task = task;
            this.listener = listener;
        }

        @Override
        public T call() throws Exception {
            T result = null;
            try {
                result = task.call();
            } finally {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
            return result;
        }
    }

    /**
     * 队列满时丢弃任务并记录日志.
     */
    public static class VsimRejectedExecutionHandler implements RejectedExecutionHandler {
        private final String name;

        public VsimRejectedExecutionHandler(String name) {
            this.name = name;
        }

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            Logger.error(TAG, "task queue full, task discarded, executor: " + name);
            // execute wraps each task, so the Future of a submit sits inside the wrapper.
            Runnable task = runnable instanceof ExceptionSafeRunnable ? ((ExceptionSafeRunnable) runnable).runnable
                : runnable;
            if (task instanceof Future) {
                ((Future<?>) task).cancel(false);
            }
        }
    }

    /**
     * 以线程池名命名线程的工厂.
     */
    public static class DefaultThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        private final String namePrefix;

        public DefaultThreadFactory(String name) {
            // For example, name "net" in the first factory created gives threads named
            // "net-p1-t1", "net-p1-t2", and so on. POOL_NUMBER is shared by every factory, so each
            // new pool gets the next number.
            namePrefix = name + "-p" + POOL_NUMBER.getAndIncrement() + "-t";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, namePrefix + threadNumber.getAndIncrement());
            // A new Thread inherits the daemon flag of the thread that creates it, so the flag is
            // cleared here; pool threads are always non-daemon.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            return thread;
        }
    }
}
