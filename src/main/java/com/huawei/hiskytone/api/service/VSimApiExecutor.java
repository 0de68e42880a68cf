/*
 * Runs calls against the vSIM SwitchHandler, fetched from VSimManager2.getApi at run time, on one
 * shared pool named VSim_AIDL. Each executor holds only a parallelism value. When that value is
 * above 0, the call goes through callAsyncTimed with the pool's timer and that value; otherwise it
 * is submitted plainly. executeWithResult returns the task, while executeVoid starts it and gives
 * the caller nothing to wait on.
 */
package com.huawei.hiskytone.api.service;

import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ApiFunction;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.TimeoutThreadPool;

/**
 * vSIM 接口调用执行器
 *
 */
public class VSimApiExecutor {
    /**
     * 大于 0 时带该值提交，否则直接提交到线程池
     */
    private final int parallelism;

    private VSimApiExecutor(int parallelism) {
        this.parallelism = parallelism;
    }

    /**
     * Wraps the void callback as a call that returns null, so the timed path can submit it like a
     * call with a result.
     */
    private static Void callApiVoid(ResultCallback10<SwitchHandler> callback) throws Exception {
        callback.call(VSimManager2.getApi());
        return null;
    }

    /**
     * Used only by the plain submit path in executeVoid.
     */
    private static void callApiVoidSerial(ResultCallback10<SwitchHandler> callback) {
        callback.call(VSimManager2.getApi());
    }

    private static Object applyApiParallel(ApiFunction func) throws Exception {
        return func.apply(VSimManager2.getApi());
    }

    private static Object applyApi(ApiFunction func) throws Exception {
        return func.apply(VSimManager2.getApi());
    }

    /**
     * 默认执行器，值为 -1
     *
     * @return 新的VSimApiExecutor实例
     */
    public static VSimApiExecutor createDefault() {
        return new VSimApiExecutor(-1);
    }

    public static VSimApiExecutor withParallelism(int parallelism) {
        return new VSimApiExecutor(parallelism);
    }

    /**
     * 在线程池中调用 vSIM 接口并返回结果
     *
     * @param <T> 返回值类型
     * @param func 有返回值的调用
     * @return 异步处理后返回结果
     */
    public <T> AsyncTasks<T> executeWithResult(ApiFunction<T, SwitchHandler> func) {
        if (parallelism > 0) {
            // Example: withParallelism(3000) takes this branch and passes 3000 with the pool's
            // timer. createDefault's -1, and a value of 0, both take the else branch.
            return AsyncTasks.callAsyncTimed(() -> (T) applyApiParallel(func),
                ExecutorHolder.getExecutor(), ExecutorHolder.getExecutor().getTimer(), parallelism);
        } else {
            return AsyncTasks.callAsync(() -> (T) applyApi(func), ExecutorHolder.getExecutor());
        }
    }

    /**
     * 在线程池中调用 vSIM 接口，无返回值
     *
     * @param func 无返回处理任务
     */
    public void executeVoid(ResultCallback10<SwitchHandler> func) {
        if (parallelism > 0) {
            AsyncTasks.callAsyncTimed(() -> callApiVoid(func),
                ExecutorHolder.getExecutor(), ExecutorHolder.getExecutor().getTimer(), parallelism);
        } else {
            ExecutorHolder.getExecutor().submit(() -> callApiVoidSerial(func));
        }
    }

    /**
     * 提供线程池
     *
     */
    private static class ExecutorHolder {
        /**
         * Holder idiom: the pool is built on first use of ExecutorHolder and is shared by every
         * executor instance. The values 10 and 15 are passed to TimeoutThreadPool as given.
         */
        private static final TimeoutThreadPool EXECUTOR = new TimeoutThreadPool(10, 15, "VSim_AIDL");

        static TimeoutThreadPool getExecutor() {
            return EXECUTOR;
        }
    }
}
