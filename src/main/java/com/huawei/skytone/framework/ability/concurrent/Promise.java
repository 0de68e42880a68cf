/*
 * A promise that holds one result, a code and a value, which is set only once. The first of these
 * to arrive wins: a task run on an executor, a timer timeout, a cancel, or a direct complete call.
 * complete stores the result under the lock, opens the latch that await and get block on, then
 * runs the callbacks that thenAccept queued, outside the lock. thenApply, thenCompose and combine
 * build new promises that callbacks on this one complete, so each stage of a chain runs on the
 * thread that finished the stage before it. The many alias methods all forward to these few.
 */
package com.huawei.skytone.framework.ability.concurrent;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 异步任务的结果承诺：任务完成时带一个结果码和结果值，完成后通知所有回调.
 * <p>
 * 结果码：0 成功，1 任务抛出异常，2 超时，3 取消。只有第一次完成生效，之后的完成被忽略。
 * 回调在完成任务的线程上执行；完成后再注册的回调立即在注册线程上执行。
 *
 * @param <T> 结果值的数据类型
 */
public class Promise<T> {
    /** 成功 */
    public static final int CODE_SUCCESS = 0;

    /** 任务执行异常 */
    public static final int CODE_EXCEPTION = 1;

    /** 任务超时 */
    public static final int CODE_TIMEOUT = 2;

    /** 任务被取消 */
    public static final int CODE_CANCEL = 3;

    private static final String TAG = "Promise";

    /** 给 timeout(long) 用的计时线程 */
    private static final Timer TIMEOUT_TIMER = new Timer("promise-timeout", true);

    /**
     * Guards result and callbacks as one unit. Each callback is therefore either still in the list
     * when complete snapshots it, or sees the result and runs at once; it is never lost between
     * the two.
     */
    private final Object lock = new Object();

    /**
     * Counted down once, by the first successful complete, before callbacks run. Threads blocked
     * in await or get are released without waiting for slow callbacks.
     */
    private final CountDownLatch latch = new CountDownLatch(1);

    /**
     * Pending callbacks. The list is non-empty only while result is null, because complete clears
     * it in the same locked step that sets result.
     */
    private final List<Consumer<? super AsyncTasks.TaskResult<T>>> callbacks = new ArrayList<>();

    /**
     * Null until completion and never replaced afterwards. It is volatile so that isDone, result()
     * and await can read it without taking the lock.
     */
    private volatile AsyncTasks.TaskResult<T> result;

    /**
     * The task running for this promise, used only by cancel and the timeout task to stop it. It
     * stays null for promises completed by hand, and for submitDelayed until the delay elapses.
     */
    private volatile FutureTask<?> future;

    public Promise() {
    }

    /**
     * 创建一个同类的未完成承诺，链式调用用它承载下一步的结果.
     *
     * @param <R> 结果类型
     * @return 新的承诺
     */
    protected <R> Promise<R> newPromise() {
        return new Promise<>();
    }

    // ---------------------------------------------------------------- 创建

    /**
     * 已成功完成的承诺.
     *
     * @param value 结果值
     * @param <T> 结果类型
     * @return 结果码为0的承诺
     */
    public static <T> Promise<T> of(T value) {
        Promise<T> promise = new Promise<>();
        // A fresh promise, so this complete always wins. Callbacks added later run at once on the
        // registering thread.
        promise.complete(CODE_SUCCESS, value);
        return promise;
    }

    public static <T> Promise<T> resolved(T value) {
        return of(value);
    }

    public static <T> Promise<T> resolve(T value) {
        return of(value);
    }

    public static <T> Promise<T> completed(T value) {
        return of(value);
    }

    public static <T> Promise<T> success(T value) {
        return of(value);
    }

    public static <T> Promise<T> ofResult(T value) {
        return of(value);
    }

    /**
     * 在执行器上运行任务，任务完成时承诺以结果码0完成；任务抛出异常时以结果码1完成.
     *
     * @param callable 任务
     * @param executor 执行器
     * @param <T> 结果类型
     * @return 承诺
     */
    public static <T> Promise<T> submit(Callable<T> callable, Executor executor) {
        Promise<T> promise = new Promise<>();
        promise.run(callable, executor);
        return promise;
    }

    /**
     * 在全局线程池上运行任务.
     */
    public static <T> Promise<T> submit(Callable<T> callable) {
        return submit(callable, GlobalExecutor.getInstance());
    }

    /**
     * 在执行器上运行任务，超过timeout毫秒未完成时取消任务，承诺以结果码2完成.
     *
     * @param timer 计时器
     * @param timeout 超时时间（毫秒）
     */
    public static <T> Promise<T> submit(Callable<T> callable, Executor executor, Timer timer, long timeout) {
        Promise<T> promise = new Promise<>();
        promise.run(callable, executor);
        // run comes first so future is already set if the timer fires early. With timeout 0 the
        // promise can end with code 2 before the task finishes; the task's own complete is then
        // ignored.
        promise.timeoutAfter(timer, timeout);
        return promise;
    }

    public static <T> Promise<T> supplyAsync(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    public static <T> Promise<T> supplyAsync(Callable<T> callable) {
        return submit(callable);
    }

    public static <T> Promise<T> supply(Callable<T> callable) {
        return submit(callable);
    }

    public static <T> Promise<T> callAsync(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    public static <T> Promise<T> callAsync(Callable<T> callable) {
        return submit(callable);
    }

    public static <T> Promise<T> create(Callable<T> callable) {
        return submit(callable);
    }

    public static <T> Promise<T> create(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    public static <T> Promise<T> create(Callable<T> callable, Executor executor, Timer timer, long timeout) {
        return submit(callable, executor, timer, timeout);
    }

    public static <T> Promise<T> supplyAsyncWithTimeout(Callable<T> callable, Executor executor, Timer timer,
            long timeout) {
        return submit(callable, executor, timer, timeout);
    }

    /**
     * delay毫秒后才把任务交给执行器.
     *
     * @param delay 延迟（毫秒）
     */
    public static <T> Promise<T> submitDelayed(Callable<T> callable, Executor executor, Timer timer, long delay) {
        Promise<T> promise = new Promise<>();
        promise.runDelayed(callable, executor, timer, delay);
        return promise;
    }

    public static <T> Promise<T> supplyDelayed(Callable<T> callable, Executor executor, Timer timer, long delay) {
        return submitDelayed(callable, executor, timer, delay);
    }

    public static <T> Promise<T> call(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    public static <T> Promise<T> execute(Callable<T> callable, Executor executor) {
        return submit(callable, executor);
    }

    public static <T> Promise<T> callWithTimeout(Callable<T> callable, Executor executor, Timer timer, long timeout) {
        return submit(callable, executor, timer, timeout);
    }

    // ---------------------------------------------------------------- 运行

    /**
     * 在执行器上运行任务并以其结果完成本承诺.
     */
    protected void run(Callable<T> callable, Executor executor) {
        final ExceptionSafeCallable<T> safe = new ExceptionSafeCallable<>(callable);
        FutureTask<Void> task = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
                Result<T> rs;
                try {
                    // Any exception escaping the call is turned into code 1, so complete is always
                    // reached and waiters are always released. If a cancel or timeout already
                    // completed the promise, this complete returns false and the task's result is
                    // dropped.
                    rs = safe.call();
                } catch (Exception e) {
                    rs = new Result<>(CODE_EXCEPTION, null);
                }
                complete(rs);
            }
        }, null);
        // future is set before execute so that a cancel racing with a fast task can still find it.
        // If executor.execute throws, only a timeout or a cancel will ever complete this promise.
        future = task;
        executor.execute(task);
    }

    protected void runDelayed(final Callable<T> callable, final Executor executor, Timer timer, long delay) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A promise cancelled or timed out during the delay never hands its task to the
                // executor.
                if (!isDone()) {
                    Promise.this.run(callable, executor);
                }
            }
        }, Math.max(0L, delay));
    }

    protected void timeoutAfter(Timer timer, long timeout) {
        // 负数表示不限时
        if (timeout < 0) {
            return;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task is cancelled only when this timeout actually won the completion, so a
                // promise that is already done is left untouched. cancel(false) stops a task that
                // has not started; a running task finishes, but its result is discarded.
                if (complete(CODE_TIMEOUT, null)) {
                    Logger.warn(TAG, "task time out");
                    FutureTask<?> task = future;
                    if (task != null) {
                        task.cancel(false);
                    }
                }
            }
        }, timeout);
    }

    // ---------------------------------------------------------------- 完成

    /**
     * 以结果码和结果值完成承诺，只有第一次调用生效.
     *
     * @param code 结果码
     * @param value 结果值
     * @return 本次调用是否完成了承诺
     */
    public boolean complete(int code, T value) {
        return complete(new AsyncTasks.TaskResult<>(code, value));
    }

    /**
     * 以给定结果完成承诺；null 按结果码1处理.
     */
    public boolean complete(Result<T> rs) {
        // The conversion happens outside the lock. Every stored result is a TaskResult, which is
        // the type callbacks receive.
        AsyncTasks.TaskResult<T> taskResult = AsyncTasks.TaskResult.of(rs);
        List<Consumer<? super AsyncTasks.TaskResult<T>>> toNotify;
        synchronized (lock) {
            // Second and later completions return false and leave the first result and the
            // callbacks untouched.
            if (result != null) {
                return false;
            }
            result = taskResult;
            // The list is copied and cleared under the lock, and the callbacks run after the lock
            // is released. A callback can therefore call thenAccept or complete on this or other
            // promises without deadlock or concurrent modification.
            toNotify = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        latch.countDown();
        // Callbacks run in registration order on the completing thread. One that throws does not
        // stop the rest, because notifyCallback logs the exception.
        for (Consumer<? super AsyncTasks.TaskResult<T>> callback : toNotify) {
            notifyCallback(callback, taskResult);
        }
        return true;
    }

    public boolean setResult(int code, T value) {
        return complete(code, value);
    }

    public boolean finish(int code, T value) {
        return complete(code, value);
    }

    /**
     * 取消：未完成的承诺以结果码3完成，正在排队的任务不再执行.
     *
     * @param mayInterruptIfRunning 是否中断正在执行的任务
     * @return 本次调用是否取消了承诺
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        // complete runs first, so the task is cancelled only when this call set code 3. Cancelling
        // a promise that is already finished returns false and does nothing.
        boolean cancelled = complete(CODE_CANCEL, null);
        FutureTask<?> task = future;
        if (cancelled && task != null) {
            task.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    public boolean cancel() {
        return cancel(false);
    }

    // ---------------------------------------------------------------- 读取

    public boolean isDone() {
        // True for every code, failures included; check the code to tell success from failure.
        return result != null;
    }

    public boolean isCancelled() {
        Result<T> rs = result;
        return rs != null && rs.getCode() == CODE_CANCEL;
    }

    /**
     * 当前结果，未完成时为 null，不等待.
     */
    public AsyncTasks.TaskResult<T> result() {
        return result;
    }

    public AsyncTasks.TaskResult<T> getResult() {
        return result;
    }

    /**
     * 等待完成并返回结果；等待被中断时返回 null.
     */
    public AsyncTasks.TaskResult<T> await() {
        try {
            // After an interrupt the thread's interrupt flag is restored, and the returned result
            // may still be null.
            latch.await();
        } catch (InterruptedException e) {
            Logger.warn(TAG, "await interrupted");
            Thread.currentThread().interrupt();
        }
        return result;
    }

    /**
     * 最多等待timeout毫秒；超时或被中断时返回 null.
     */
    public AsyncTasks.TaskResult<T> await(long timeout) {
        try {
            // A timeout of 0 or less checks once and does not wait.
            if (!latch.await(timeout, TimeUnit.MILLISECONDS)) {
                Logger.warn(TAG, "await time out");
            }
        } catch (InterruptedException e) {
            Logger.warn(TAG, "await interrupted");
            Thread.currentThread().interrupt();
        }
        return result;
    }

    /**
     * 等待完成并返回结果值；未完成（被中断）时返回 null.
     */
    public T get() {
        Result<T> rs = await();
        // A null here can mean the wait was interrupted, the code was a failure, or the task
        // succeeded with null. Use await to see which.
        return rs == null ? null : rs.getResult();
    }

    /**
     * 最多等待timeout毫秒并返回结果值；超时或被中断时返回 null.
     */
    public T get(long timeout) {
        Result<T> rs = await(timeout);
        return rs == null ? null : rs.getResult();
    }

    // ---------------------------------------------------------------- 回调与链式

    /**
     * 注册完成回调；已完成时立即执行.
     *
     * @param consumer 回调
     * @return 本承诺
     */
    public Promise<T> thenAccept(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        if (consumer == null) {
            return this;
        }
        AsyncTasks.TaskResult<T> rs;
        synchronized (lock) {
            rs = result;
            // Not done yet: the callback is queued. Done: it runs immediately, outside the lock,
            // on the caller's thread.
            if (rs == null) {
                callbacks.add(consumer);
                return this;
            }
        }
        notifyCallback(consumer, rs);
        return this;
    }

    public Promise<T> then(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    public Promise<T> whenComplete(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    public Promise<T> addCallback(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    public Promise<T> onComplete(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    public Promise<T> onResult(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    /**
     * 完成后把结果交给函数，下一个承诺以函数返回的结果完成.
     *
     * @param function 结果转换
     * @param <R> 新结果类型
     * @return 新的承诺
     */
    public <R> Promise<R> thenApply(final Function<? super AsyncTasks.TaskResult<T>, ? extends Result<R>> function) {
        final Promise<R> next = newPromise();
        thenAccept(new Consumer<AsyncTasks.TaskResult<T>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<T> rs) {
                Result<R> out;
                try {
                    // The function sees every code, failures included, and decides what each
                    // becomes. A RuntimeException thrown by it becomes code 1 on next, so next is
                    // never left pending by a throwing function.
                    out = function.apply(rs);
                } catch (RuntimeException e) {
                    Logger.error(TAG, "thenApply function error", e);
                    out = new Result<>(CODE_EXCEPTION, null);
                }
                next.complete(out);
            }
        });
        return next;
    }

    /**
     * 完成后把结果交给函数，下一个承诺随函数返回的承诺完成；函数返回 null 时以结果码1完成.
     */
    public <R> Promise<R> thenCompose(final Function<? super AsyncTasks.TaskResult<T>, ? extends Promise<R>> function) {
        final Promise<R> next = newPromise();
        thenAccept(new Consumer<AsyncTasks.TaskResult<T>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<T> rs) {
                Promise<R> inner;
                try {
                    inner = function.apply(rs);
                } catch (RuntimeException e) {
                    Logger.error(TAG, "thenCompose function error", e);
                    inner = null;
                }
                // Whether the function returned null or threw, next ends with code 1.
                if (inner == null) {
                    next.complete(CODE_EXCEPTION, null);
                    return;
                }
                // next finishes on whichever thread completes inner, or right away if inner is
                // already done.
                inner.thenAccept(new Consumer<AsyncTasks.TaskResult<R>>() {
                    @Override
                    public void accept(AsyncTasks.TaskResult<R> innerResult) {
                        next.complete(innerResult);
                    }
                });
            }
        });
        return next;
    }

    /**
     * 超过timeout毫秒仍未完成时以结果码2完成.
     *
     * @param timeout 超时时间（毫秒），负数表示不限时
     * @return 本承诺
     */
    public Promise<T> timeout(long timeout) {
        // Each call schedules another timeout on the shared timer; the earliest one to fire wins,
        // and later ones find the promise done.
        timeoutAfter(TIMEOUT_TIMER, timeout);
        return this;
    }

    public void setTimeout(long timeout) {
        timeout(timeout);
    }

    /**
     * 两个承诺都完成后把两个结果交给函数，新的承诺以函数返回的结果完成.
     */
    public <U, R> Promise<R> combine(final Promise<U> other,
            final BiFunction<? super AsyncTasks.TaskResult<T>, ? super AsyncTasks.TaskResult<U>, ? extends Result<R>> function) {
        // Waits for this promise first, then for other, but the order in which they actually
        // complete does not matter. For example, if this ends with code 0 and value 2 and other
        // with code 2, function receives both results and picks the final code. An exception from
        // function gives code 1.
        return thenCompose(new Function<AsyncTasks.TaskResult<T>, Promise<R>>() {
            @Override
            public Promise<R> apply(final AsyncTasks.TaskResult<T> first) {
                return other.thenApply(new Function<AsyncTasks.TaskResult<U>, Result<R>>() {
                    @Override
                    public Result<R> apply(AsyncTasks.TaskResult<U> second) {
                        return function.apply(first, second);
                    }
                });
            }
        });
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public boolean setResultFrom(Result<T> rs) {
        return complete(rs);
    }

    public boolean completeWith(Result<T> rs) {
        return complete(rs);
    }

    public AsyncTasks.TaskResult<T> awaitResult() {
        return await();
    }

    public AsyncTasks.TaskResult<T> syncExecute() {
        return await();
    }

    public AsyncTasks.TaskResult<T> awaitTimeout(long timeout) {
        return await(timeout);
    }

    public AsyncTasks.TaskResult<T> awaitFor(long timeout) {
        return await(timeout);
    }

    public AsyncTasks.TaskResult<T> awaitWithTimeout(long timeout) {
        return await(timeout);
    }

    public T getWithTimeout(long timeout) {
        return get(timeout);
    }

    public Promise<T> observe(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    public Promise<T> subscribe(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    public Promise<T> addConsumer(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    public Promise<T> addResultConsumer(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    public Promise<T> addCompleteListener(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    public Promise<T> setConsumer(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    public Promise<T> setCallback(Consumer<? super AsyncTasks.TaskResult<T>> consumer) {
        return thenAccept(consumer);
    }

    public <R> Promise<R> map(Function<? super AsyncTasks.TaskResult<T>, ? extends Result<R>> function) {
        return thenApply(function);
    }

    public <R> Promise<R> mapResult(Function<? super AsyncTasks.TaskResult<T>, ? extends Result<R>> function) {
        return thenApply(function);
    }

    public <R> Promise<R> thenMap(Function<? super AsyncTasks.TaskResult<T>, ? extends Result<R>> function) {
        return thenApply(function);
    }

    public <R> Promise<R> transform(Function<? super AsyncTasks.TaskResult<T>, ? extends Result<R>> function) {
        return thenApply(function);
    }

    public <R> Promise<R> chain(Function<? super AsyncTasks.TaskResult<T>, ? extends Promise<R>> function) {
        return thenCompose(function);
    }

    private void notifyCallback(Consumer<? super AsyncTasks.TaskResult<T>> callback, AsyncTasks.TaskResult<T> rs) {
        try {
            // Only RuntimeException is caught, so one faulty callback cannot break complete; an
            // Error still propagates to the completing thread.
            callback.accept(rs);
        } catch (RuntimeException e) {
            Logger.error(TAG, "callback error", e);
        }
    }

    /**
     * 任务结果：结果码与结果值.
     * <p>
     * Result、TaskResult、AsyncTasks.Result、AsyncTasks.TaskResult 是同一个结果的四个名字，依次继承；
     * 回调收到的总是 AsyncTasks.TaskResult，所以按其中任何一个名字声明的回调都能接收.
     *
     * @param <T> 结果值类型
     */
    public static class Result<T> {
        /**
         * Code and value are final, so a result shared between several callbacks cannot change.
         */
        private final int code;

        private final T result;

        public Result(int code, T result) {
            this.code = code;
            this.result = result;
        }

        /**
         * 以结果码0和结果值构造.
         *
         * @param result 结果值
         */
        public Result(T result) {
            this(CODE_SUCCESS, result);
        }

        /**
         * 结果码
         *
         * @return 0 成功，其他失败
         */
        public int getCode() {
            return code;
        }

        /**
         * 结果值
         *
         * @return 结果值，可能为 null
         */
        public T getResult() {
            return result;
        }

        @Override
        public String toString() {
            return "Result{code=" + code + ", result=" + result + '}';
        }
    }

    /**
     * 任务结果，同 {@link Result}.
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
    }
}
