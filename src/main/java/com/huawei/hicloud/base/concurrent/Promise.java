/*
 * Subclass of the framework promise whose factories and chain methods all return this class.
 * Overriding newPromise is what makes the derived promises instances of this subclass. The class
 * also adds a delayed start and callbacks that run on the main thread, reached through one lazily
 * created main-looper Handler that all instances share.
 */
package com.huawei.hicloud.base.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 异步结果承诺，规则同 {@link com.huawei.skytone.framework.ability.concurrent.Promise}；
 * 创建与链式调用返回的都是本类.
 *
 * @param <T> 结果值的数据类型
 */
public class Promise<T> extends com.huawei.skytone.framework.ability.concurrent.Promise<T> {
    private static volatile Handler mainHandler;

    public Promise() {
    }

    @Override
    protected <R> com.huawei.skytone.framework.ability.concurrent.Promise<R> newPromise() {
        // The base class builds its chained promises through this method, and the casts in
        // thenApply and thenCompose hold only as long as it does.
        return new Promise<>();
    }

    /**
     * 已成功完成的承诺.
     *
     * @param value 结果值
     * @param <T> 结果类型
     * @return 结果码为0的承诺
     */
    public static <T> Promise<T> success(T value) {
        Promise<T> promise = new Promise<>();
        // Completes at once with the success code, so callbacks added later see the value without
        // any task running.
        promise.complete(CODE_SUCCESS, value);
        return promise;
    }

    /**
     * 在执行器上运行任务.
     */
    public static <T> Promise<T> supplyAsync(Callable<T> callable, Executor executor) {
        Promise<T> promise = new Promise<>();
        promise.run(callable, executor);
        return promise;
    }

    /**
     * delay毫秒后由调度器把任务交给执行器.
     */
    public static <T> Promise<T> supplyAsync(final Callable<T> callable, final Executor executor,
            ScheduledExecutorService scheduler, long delay) {
        final Promise<T> promise = new Promise<>();
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                // If the promise was already completed before the delay ran out, the task is
                // skipped and its result is not replaced.
                if (!promise.isDone()) {
                    promise.run(callable, executor);
                }
            }
        }, delay, TimeUnit.MILLISECONDS);
        return promise;
    }

    /**
     * 等待完成并返回结果值.
     */
    public T getFinalResult() {
        return get();
    }

    /**
     * 注册完成回调，回调在主线程执行.
     */
    public Promise<T> thenAcceptAsync(final Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        thenAccept(new Consumer<AsyncTasks.TaskResult<T>>() {
            @Override
            public void accept(final AsyncTasks.TaskResult<T> result) {
                // Every result is posted to the main looper, so the consumer runs in a later
                // main-thread message even when the promise completes on the main thread.
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        consumer.accept(result);
                    }
                });
            }
        });
        // Returns this promise rather than a derived one, so further calls attach to the same
        // result.
        return this;
    }

    private static Handler getMainHandler() {
        // Double-checked lazy creation; volatile makes the Handler fully visible to threads that
        // skip the lock.
        if (mainHandler == null) {
            synchronized (Promise.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    @Override
    public Promise<T> thenAccept(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        // Narrows the return type to this subclass so chains keep the main-thread helpers.
        super.thenAccept(consumer);
        return this;
    }

    @Override
    public <R> Promise<R> thenApply(
            Function<? super AsyncTasks.TaskResult<T>, ? extends com.huawei.skytone.framework.ability.concurrent.Promise.Result<R>> function) {
        return (Promise<R>) super.thenApply(function);
    }

    @Override
    public <R> Promise<R> thenCompose(
            Function<? super AsyncTasks.TaskResult<T>, ? extends com.huawei.skytone.framework.ability.concurrent.Promise<R>> function) {
        return (Promise<R>) super.thenCompose(function);
    }
}
