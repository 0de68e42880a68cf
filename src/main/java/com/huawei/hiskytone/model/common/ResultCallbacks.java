/*
 * Builds CommonResult objects and hands them, or plain values, to a ResultCallback8 on the Android
 * main thread. newResult fills a result with a code and data. postResult wraps that result, while
 * postValue passes a value as it is. Both send it through a fresh ResultListenerWrapper, whose
 * deliver posts the call to the main looper, so onResult runs there later rather than on the
 * calling thread.
 */
package com.huawei.hiskytone.model.common;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 通用结果回调
 *
 */
@Deprecated
public class ResultCallbacks {
    private static final String TAG = "ResultListenerWrapper";

    // 生成结果
    public static <T> CommonResult<T> newResult(int code, T data) {
        CommonResult<T> result = new CommonResult<>();
        result.setCode(code);
        result.setData(data);
        return result;
    }

    // Post回调
    public static <T> void postResult(ResultCallback8<CommonResult<T>> callback, int code, T data) {
        new ResultListenerWrapper<CommonResult<T>>().deliver(callback, newResult(code, data));
    }

    // Post 值
    public static <T> void postValue(ResultCallback8<T> callback, T value) {
        new ResultListenerWrapper<T>().deliver(callback, value);
    }

    public static class ResultListenerWrapper<E> {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public void deliver(final ResultCallback8<E> callback, final E data) {
            // The post returns at once. A null callback is only noticed when the task runs on the
            // main thread, and then it is logged instead of called.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(data);
                    } else {
                        Logger2.warn(TAG, "listener is null, can't notify.");
                    }
                }
            });
        }
    }

    /**
     * 不处理超时的接口
     *
     */
    public static abstract class SimpleResultListener<T>  implements ResultCallback8<T>{
        @Override
        public void onTimeout() {
            // 默认不处理超时
        }
    }
}
