/*
 * A Promise subclass that keeps every created and chained task typed as AsyncTasks. The factories
 * either complete a new task at once with CODE_SUCCESS, or hand a Callable to an executor,
 * optionally with a Timer for a timeout or a delay; the many other factory names are aliases of
 * these. Every callback registration goes through thenAccept and returns this same task. The casts
 * in thenApply, thenCompose and combine hold only for promises made by newPromise.
 */
package com.huawei.skytone.framework.ability.concurrent;

import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * 异步任务：与 {@link Promise} 规则相同（结果码 0 成功，1 异常，2 超时，3 取消），
 * 创建与链式调用返回的都是 AsyncTasks.
 *
 * @param <T> 结果值的数据类型
 */
public class AsyncTasks<T> extends Promise<T> {
    public AsyncTasks() {
    }

    @Override
    protected <R> Promise<R> newPromise() {
        return new AsyncTasks<>();
    }

    // ---------------------------------------------------------------- 创建

    /**
     * 已成功完成的任务.
     *
     * @param value 结果值
     * @param <T> 结果类型
     * @return 结果码为0的任务
     */
    public static <T> AsyncTasks<T> of(T value) {
        // The task is completed before it is returned, so no caller ever sees it pending.
        AsyncTasks<T> task = new AsyncTasks<>();
        task.complete(CODE_SUCCESS, value);
        return task;
    }

    /**
     * completed, ofResult, fromResult, success, resolved, resolve, completedWith, failed and
     * failure all return of(value) unchanged.
     */
    public static <T> AsyncTasks<T> completed(T value) {
        return of(value);
    }

    public static <T> AsyncTasks<T> ofResult(T value) {
        return of(value);
    }

    public static <T> AsyncTasks<T> fromResult(T value) {
        return of(value);
    }

    public static <T> AsyncTasks<T> success(T value) {
        return of(value);
    }

    public static <T> AsyncTasks<T> resolved(T value) {
        return of(value);
    }

    public static <T> AsyncTasks<T> resolve(T value) {
        return of(value);
    }

    public static <T> AsyncTasks<T> completedWith(T value) {
        return of(value);
    }

    /**
     * 以结果值（通常是错误码）完成的任务；结果码仍为0，失败体现在结果值里.
     */
    public static <T> AsyncTasks<T> failed(T value) {
        return of(value);
    }

    /**
     * 在执行器上运行任务.
     */
    public static <T> AsyncTasks<T> submit(Callable<T> callable, Executor executor) {
        AsyncTasks<T> task = new AsyncTasks<>();
        // run is called before the task is returned, so the callable may start before the caller
        // attaches any callbacks.
        task.run(callable, executor);
        return task;
    }

    public static <T> AsyncTasks<T> submit(Callable<T> callable) {
        // The one-argument forms of submit, callAsync, supplyAsync and call all send the work to
        // the shared GlobalExecutor instance.
        return submit(callable, GlobalExecutor.getInstance());
    }

    /**
     * 在执行器上运行任务，超过timeout毫秒未完成时以结果码2完成.
     */
    public static <T> AsyncTasks<T> submit(Callable<T> callable, Executor executor, Timer timer, long timeout) {
        AsyncTasks<T> task = new AsyncTasks<>();
        task.run(callable, executor);
        // The timeout is armed after run, so the time starts when the callable is handed to the
        // executor. Time spent waiting in the executor's queue therefore counts against it.
        task.timeoutAfter(timer, timeout);
        return task;
    }

    public static <T> AsyncTasks<T> submitWithTimeout(Callable<T> callable, Executor executor, Timer timer,
            long timeout) {
        // submitWithTimeout, the four-argument callAsync, callAsyncTimed, callWithTimeout and
        // callAsyncWithTimeout all forward to this submit unchanged.
        return submit(callable, executor, timer, timeout);
    }

    public static <T> AsyncTasks<T> callAsync(Callable<T> callable, Executor executor) {
        // callAsync, call, execute, fromCallable and supplyAsync with an executor all forward to
        // submit(callable, executor).
        return submit(callable, executor);
    }

    public static <T> AsyncTasks<T> callAsync(Callable<T> callable) {
        return submit(callable);
    }

    /**
     * Same as submit(callable, executor, timer, timeout).
     */
    public static <T> AsyncTasks<T> callAsync(Callable<T> callable, Executor executor, Timer timer, long timeout) {
        return submit(callable, executor, timer, timeout);
    }

    public static <T> AsyncTasks<T> call(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    public static <T> AsyncTasks<T> execute(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    public static <T> AsyncTasks<T> fromCallable(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    public static <T> AsyncTasks<T> supplyAsync(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    public static <T> AsyncTasks<T> supplyAsync(Callable<T> callable) {
        return submit(callable);
    }

    public static <T> AsyncTasks<T> callAsyncTimed(Callable<T> callable, Executor executor, Timer timer,
            long timeout) {
        return submit(callable, executor, timer, timeout);
    }

    public static <T> AsyncTasks<T> callWithTimeout(Callable<T> callable, Executor executor, Timer timer,
            long timeout) {
        return submit(callable, executor, timer, timeout);
    }

    public static <T> AsyncTasks<T> callAsyncWithTimeout(Callable<T> callable, Executor executor, Timer timer,
            long timeout) {
        return submit(callable, executor, timer, timeout);
    }

    /**
     * delay毫秒后才把任务交给执行器.
     */
    public static <T> AsyncTasks<T> submitDelayed(Callable<T> callable, Executor executor, Timer timer, long delay) {
        AsyncTasks<T> task = new AsyncTasks<>();
        // Unlike the timeout forms, the Timer here delays the hand-off to the executor instead of
        // limiting the run.
        task.runDelayed(callable, executor, timer, delay);
        return task;
    }

    public static <T> AsyncTasks<T> failure(T value) {
        return of(value);
    }

    public static <T> AsyncTasks<T> call(Callable<T> callable) {
        return submit(callable);
    }

    // ---------------------------------------------------------------- 回调与链式

    @Override
    public AsyncTasks<T> thenAccept(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        // Registers on the base class and returns this task, not a new one, so chained
        // registrations all attach to the same task.
        super.thenAccept(consumer);
        return this;
    }

    @Override
    public AsyncTasks<T> then(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        // then, whenComplete, addCallback, onComplete, onResult, observe, subscribe, addConsumer,
        // addResultConsumer, addCompleteListener, setConsumer and setCallback all forward to
        // thenAccept.
        return thenAccept(consumer);
    }

    @Override
    public AsyncTasks<T> whenComplete(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    @Override
    public AsyncTasks<T> addCallback(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    @Override
    public AsyncTasks<T> onComplete(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    @Override
    public AsyncTasks<T> onResult(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    @Override
    public <R> AsyncTasks<R> thenApply(Function<? super AsyncTasks.TaskResult<T>, ? extends Promise.Result<R>> function) {
        // The cast holds only for a promise made by newPromise; map, mapResult, thenMap and
        // transform all forward here.
        return (AsyncTasks<R>) super.thenApply(function);
    }

    @Override
    public <R> AsyncTasks<R> thenCompose(Function<? super AsyncTasks.TaskResult<T>, ? extends Promise<R>> function) {
        // chain forwards here; the cast relies on newPromise in the same way.
        return (AsyncTasks<R>) super.thenCompose(function);
    }

    @Override
    public AsyncTasks<T> timeout(long timeout) {
        // Returns this task rather than a new one, so the timeout applies to the task the caller
        // already holds.
        super.timeout(timeout);
        return this;
    }

    @Override
    public <U, R> AsyncTasks<R> combine(Promise<U> other,
            BiFunction<? super TaskResult<T>, ? super TaskResult<U>, ? extends Promise.Result<R>> function) {
        return (AsyncTasks<R>) super.combine(other, function);
    }

    @Override
    public AsyncTasks<T> observe(Consumer<? super TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    @Override
    public AsyncTasks<T> subscribe(Consumer<? super TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    @Override
    public AsyncTasks<T> addConsumer(Consumer<? super TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    @Override
    public AsyncTasks<T> addResultConsumer(Consumer<? super TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    @Override
    public AsyncTasks<T> addCompleteListener(Consumer<? super TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    @Override
    public AsyncTasks<T> setConsumer(Consumer<? super TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    @Override
    public AsyncTasks<T> setCallback(Consumer<? super TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    @Override
    public <R> AsyncTasks<R> map(Function<? super TaskResult<T>, ? extends Promise.Result<R>> function) {
        return thenApply(function);
    }

    @Override
    public <R> AsyncTasks<R> mapResult(Function<? super TaskResult<T>, ? extends Promise.Result<R>> function) {
        return thenApply(function);
    }

    @Override
    public <R> AsyncTasks<R> thenMap(Function<? super TaskResult<T>, ? extends Promise.Result<R>> function) {
        return thenApply(function);
    }

    @Override
    public <R> AsyncTasks<R> transform(Function<? super TaskResult<T>, ? extends Promise.Result<R>> function) {
        return thenApply(function);
    }

    @Override
    public <R> AsyncTasks<R> chain(Function<? super TaskResult<T>, ? extends Promise<R>> function) {
        return thenCompose(function);
    }

    public TaskResult<T> getTaskResult() {
        // Returns result() under the AsyncTasks name without changing it.
        return result();
    }

    /**
     * 任务结果，同 {@link Promise.Result}.
     *
     * @param <T> 结果值类型
     */
    public static class Result<T> extends Promise.TaskResult<T> {
        /**
         * Result sits between Promise.TaskResult and TaskResult so both names exist; it adds only
         * constructors.
         */
        public Result(int code, T result) {
            super(code, result);
        }

        public Result(T result) {
            super(result);
        }
    }

    /**
     * 任务结果，同 {@link Promise.Result}；回调收到的都是这个类型.
     *
     * @param <T> 结果值类型
     */
    public static class TaskResult<T> extends Result<T> {
        public TaskResult(int code, T result) {
            super(code, result);
        }

        public TaskResult(T result) {
            super(result);
        }

        /**
         * Normalises any Promise.Result for callbacks. Null becomes CODE_EXCEPTION with no value,
         * a TaskResult is reused as it is, and any other result is copied into a new TaskResult
         * with the same code and value.
         */
        static <T> TaskResult<T> of(Promise.Result<T> rs) {
            if (rs == null) {
                return new TaskResult<>(CODE_EXCEPTION, null);
            }
            if (rs instanceof TaskResult) {
                // No copy is made, so the same object reaches the callback.
                return (TaskResult<T>) rs;
            }
            return new TaskResult<>(rs.getCode(), rs.getResult());
        }
    }
}
