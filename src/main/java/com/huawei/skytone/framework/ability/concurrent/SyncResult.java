/*
 * Lets one thread block until another thread supplies a value: setResult stores the value and
 * opens a one-count latch, and getWithTimeout waits on that latch for up to the given
 * milliseconds.
 */
package com.huawei.skytone.framework.ability.concurrent;

import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 将异步调用的结果同步化
 **/

public class SyncResult<T> {
    private static final String TAG = "SyncResult";
    final CountDownLatch latch = new CountDownLatch(1);
    private T value = null;

    /**
     * 同步等待异步调用的结果, 如果超时或被中断，返回null
     *
     * @param timeoutMs 超时时间(毫秒)
     * @return T
     */
    public T getWithTimeout(long timeoutMs) {
        try {
            if (this.latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                return this.value;
            } else {
                return null;
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "SyncResult InterruptedException: ");
        }

        return null;
    }

    /**
     * 设置同步结果
     *
     * @param value 结果
     */
    public void setResult(T value) {
        // The value is written before countDown so the released waiter reads it; a later call
        // overwrites the value, but the latch stays open.
        this.value = value;
        this.latch.countDown();
    }
}
