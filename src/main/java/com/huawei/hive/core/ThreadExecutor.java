/*
 * Thread pool with a bounded queue that wraps every submitted task so its exceptions are logged
 * rather than stored in the Future. In debug configuration, an exception is also rethrown on the
 * main looper so it is noticed. When both the queue and the maximum thread count are full, the
 * rejection handler cancels the dropped FutureTask. The listener variant of submit hands the
 * task's result, or null on failure or rejection, to an OnResultListener. Threads come from a
 * factory that names them and gives them the same exception handling.
 */
package com.huawei.hive.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hive.exp.HiveRuntimeException;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadExecutor extends ThreadPoolExecutor {

    /**
     * constant
     */
    private static final String TAG = "ThreadExecutor";

    /**
     * constant
     */
    private static final int KEEP_ALIVE_TIME = 30;

    /**
     * constant
     */
    private static final int DEFAULT_QUEUE_SIZE = 200;

    /**
     * 构造函数
     * 
     * @param coreSize int
     * @param maxSize int
     * @param threadName String
     */
    public ThreadExecutor(int coreSize, int maxSize, String threadName) {
        this(coreSize, maxSize, DEFAULT_QUEUE_SIZE, threadName);
    }

    /**
     * 构造函数
     * 
     * @param coreSize int
     * @param maxSize int
     * @param threadName String
     * @param queueSize int
     */
    public ThreadExecutor(int coreSize, int maxSize, String threadName, int queueSize) {
        // Takes the name before the queue size and reorders them to reach the protected
        // constructor.
        this(coreSize, maxSize, queueSize, threadName);
    }

    /**
     * 构造函数
     * 
     * @param coreSize int
     * @param maxSize int
     * @param queueSize int
     * @param threadName String
     */
    protected ThreadExecutor(int coreSize, int maxSize, int queueSize, String threadName) {
        // The queue is bounded (default 200); once it is full and maxSize threads are busy, the
        // handler logs and cancels the dropped task's Future.
        super(coreSize, maxSize, KEEP_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<>(queueSize),
                new DefaultThreadFactory(threadName), new VSimRejectedExecutionHandler());
        // Core threads also exit after 30 idle seconds, so an idle pool can shrink to zero
        // threads.
        allowCoreThreadTimeOut(true);
    }

    /**
     * 提交任务
     * 
     * @param task Runnable
     * @return Future
     */
    @Override
    public Future<?> submit(Runnable task) {
        // The wrapper catches the task's Exception itself, so Future.get never throws
        // ExecutionException for it. Errors still reach the FutureTask.
        return super.submit(new ExceptionSafeRunnable(task));
    }

    /**
     * 提交任务
     * 
     * @param task Callable
     * @param <T> T
     * @return Future
     */
    @Override
    public <T> Future<T> submit(Callable<T> task) {
        // A failing Callable makes Future.get return null instead of throwing ExecutionException.
        return super.submit(new ExceptionSafeCallable<>(task));
    }

    /**
     * 提交任务
     * 
     * @param task Callable
     * @param listener OnResultListener 回调监听器
     * @param <T> T
     * @return Future
     */
    public <T> Future<T> submit(Callable<T> task, OnResultListener<T> listener) {
        // This goes through the overridden submit(Callable), so ResultCallable ends up inside
        // ExceptionSafeCallable. Its rethrow is then caught there and turned into a null result.
        Future<T> future = submit(new ResultCallable<>(task, listener));
        // A rejected task is cancelled and never runs, so the listener hears null here.
        if (future.isCancelled() && listener != null) {
            listener.onResult(null);
        }
        return future;
    }

    /**
     * 处理异常
     * 
     * @param e Throwable
     */
    public static void doExceptionProcess(Throwable e) {
        // Overload used by the threads' uncaught-exception handler. Posting a throwing runnable to
        // the main looper makes the failure escape on the main thread instead of on the worker.
        Log.e(TAG, "ThreadExecutor Exception in thread: call");
        Log.d(TAG, "ThreadExecutor Exception in thread: call:" + e.getMessage());
        if (Hive.INST.getConfig().isDebug()) {
            e.printStackTrace();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                throw new HiveRuntimeException("ThreadExecutor Exception:" + e.getMessage());
            });
        }
    }

    /**
     * 处理异常
     * 
     * @param e Exception
     */
    protected static void doExceptionProcess(Exception e) {
        // Same steps as the Throwable overload. Java picks this one for the Exception-typed
        // arguments passed by the task wrappers.
        Log.e(TAG, "ThreadExecutor Exception in thread: call");
        Log.d(TAG, "ThreadExecutor Exception in thread: call:" + e.getMessage());
        if (Hive.INST.getConfig().isDebug()) {
            e.printStackTrace();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                throw new HiveRuntimeException("ThreadExecutor Exception:" + e.getMessage());
            });
        }
    }

    /**
     * 异常安全任务类
     * 
     */
    private static class ExceptionSafeRunnable implements Runnable {
        private final Runnable mRunnable;

        private ExceptionSafeRunnable(Runnable runnable) {
            mRunnable = runnable;
        }

        /**
         * 运行任务
         */
        @Override
        public void run() {
            // Only Exception is caught here. An Error passes up to the FutureTask that submit
            // built around this wrapper.
            try {
                mRunnable.run();
            } catch (Exception e) {
                doExceptionProcess(e);
            }
        }
    }

    /**
     * 异常安全调用类
     * 
     */
    private static class ExceptionSafeCallable<T> implements Callable<T> {
        private final Callable<T> mCallable;

        private ExceptionSafeCallable(Callable<T> callable) {
            mCallable = callable;
        }

        @Override
        public T call() throws Exception {
            try {
                return mCallable.call();
            } catch (Exception e) {
                doExceptionProcess(e);
                // Null is the result seen by Future.get and by any ResultCallable listener for a
                // failed call.
                return null;
            }
        }
    }

    /**
     * 拒绝调用处理类
     * 
     */
    private static class VSimRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            Log.e(TAG, "ERROR!!! task queue full, task discarded. ");
            // AbstractExecutorService.submit hands the FutureTask itself to execute, so this check
            // holds for submitted tasks. cancel runs before submit returns, which is what lets the
            // listener variant see isCancelled.
            if (runnable instanceof Future) {
                ((Future<?>) runnable).cancel(false);
            }
        }
    }

    /**
     * ResultCallable
     * 
     */
    private static class ResultCallable<T> implements Callable<T> {
        private final Callable<T> mTask;

        private final OnResultListener<T> mListener;

        /**
         * 构造函数
         * 
         * @param task Callable
         * @param listener OnResultListener
         */
        ResultCallable(Callable<T> task, OnResultListener<T> listener) {
            mTask = task;
            mListener = listener;
        }

        /**
         * 运行任务
         * 
         * @return T
         * @throws Exception Exception
         */
        @Override
        public T call() throws Exception {
            // t stays null when the task throws, so on failure the listener is called with null.
            T t = null;
            try {
                t = mTask.call();
            } catch (Throwable e) {
                if (mListener != null) {
                    mListener.onResult(t);
                }
                // The listener has already been notified by this point. The exception goes on to
                // ExceptionSafeCallable, which logs it.
                throw e;
            }
            if (mListener != null) {
                mListener.onResult(t);
            }
            return t;
        }
    }

    /**
     * OnResultListener
     * 
     */
    public interface OnResultListener<T> {
        /**
         * 超时处理
         */
        void onTimeout();

        /**
         * 结果处理
         * 
         * @param entity T
         */
        void onResult(T entity);

    }

    /**
     * default thread factory
     * 
     */
    private static class DefaultThreadFactory implements ThreadFactory {
        /**
         * Shared by every factory in the process, so each pool gets its own number in its thread
         * names.
         */
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

        private final ThreadGroup group;

        /**
         * Counts per factory. For example, threadName "io" in the first pool created names threads
         * "io-thread-p-1-1", then "io-thread-p-1-2", and so on.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        private final String namePrefix;

        private final String threadName;

        DefaultThreadFactory(String threadName) {
            SecurityManager s = System.getSecurityManager();
            // With a SecurityManager, new threads join its thread group; otherwise they join the
            // creating thread's group.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "thread-p-" + POOL_NUMBER.getAndIncrement() + "-";
            this.threadName = threadName;
        }

        /**
         * 创建线程
         * 
         * @param runnable Runnable
         * @return Thread
         */
        @Override
        public Thread newThread(Runnable runnable) {
            // A stack size of 0 means the platform default.
            Thread thread =
                    new Thread(group, runnable, threadName + "-" + namePrefix + threadNumber.getAndIncrement(), 0);
            // Catches what escapes a worker outside any FutureTask, such as tasks passed straight
            // to execute.
            thread.setUncaughtExceptionHandler((thread1, ex) -> {
                Logger.e(TAG, "uncaughtException");
                doExceptionProcess(ex);
            });
            // A new thread inherits daemon status and priority from its creator, so both are reset
            // to fixed values here.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }
}
