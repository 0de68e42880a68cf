package com.huawei.hms.network.networkkit.api;

import android.os.Handler;
import android.os.Looper;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * 移到主线程执行结果回调
 *
 * @param <T> 结果泛型
 */
public abstract class MainThreadCallback<T> implements ValueConsumer<AsyncTasks.TaskResult<T>> {

    /**
     * The result is always posted to the main looper, even when accept is already called on the
     * main thread, so onResult runs on a later loop pass.
     */
    @Override
    public void accept(AsyncTasks.TaskResult<T> result) {
        new Handler(Looper.getMainLooper()).post(() -> dispatchOnMain(result));
    }

    private void dispatchOnMain(AsyncTasks.TaskResult<T> result) {
        onResult(result);
    }

    /**
     * 返回结果给调用方
     *
     * @param taskResult 任务执行结果
     */
    public void onResult(AsyncTasks.TaskResult<T> taskResult) {
        onResult2(taskResult);
    }

    /**
     * The other form of {@link #onResult} that subclasses override.
     *
     * @param taskResult 任务执行结果
     */
    public void onResult2(AsyncTasks.TaskResult<T> taskResult) {
    }
}
