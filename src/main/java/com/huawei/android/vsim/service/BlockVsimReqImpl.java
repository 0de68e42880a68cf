/*
 * Runs a call to the bound service's callApi without letting the caller wait on it without limit.
 * Calls from any thread other than the main one go straight to the binder. At most eight of these
 * run at once across all instances, because the semaphore is static. Calls from the main thread
 * are wrapped in a FutureTask, run on the shared pool and abandoned after three seconds. A missing
 * binder and every failure handled here return the same JSON error text with code -1.
 */
package com.huawei.android.vsim.service;

import android.os.Looper;
import android.os.RemoteException;

import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阻塞式请求。子线程的请求直接调用，并用信号量限制并发数；
 * 主线程的请求交给线程池执行，并增加了超时机制
 *
 */

class BlockVsimReqImpl implements IVsimServiceReq {
    private static final String TAG = "BlockVsimReqImpl";
    /**
     * Milliseconds the main thread waits for the pooled call before it gives up.
     */
    private static final int TIMEOUT = 3000;
    // 线程池，初始化
    private static final ThreadExecutor EXECUTOR = new ThreadExecutor(2,
            4, "aidl_service");
    /**
     * Fair permits cap concurrent off-main-thread binder calls at eight, and waiting threads are
     * served in arrival order.
     */
    private static Semaphore sReqBinderPool = new Semaphore(8, true);
    /**
     * Stays null until setBinderHandler runs, and callApi checks it first.
     */
    private IVSimService mVsimServiceBinder;

    BlockVsimReqImpl() {
    }

    @Override
    public String callApi(final String method, final int api, final int appid, final String params)
            throws RemoteException {
        // Built up front so every failure path returns the same text, with code -1 and desc
        // "service not init.".
        final JSONObject rsp = new JSONObject();
        try {
            rsp.put("code", -1);
            rsp.put("desc", "service not init.");
        } catch (JSONException e) {
            Logger.error(TAG, "catch JSONException in NullVSimAidlInterface");
        }
        if (mVsimServiceBinder == null) {
            Logger.error(TAG, "service stub is null");
            return rsp.toString();
        }
        // Any thread whose looper is not the main one takes the direct path, including a thread
        // with no looper at all. A RemoteException here propagates to the caller.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            String result = rsp.toString();
            try {
                sReqBinderPool.acquire();
                result = mVsimServiceBinder.callApi(method, api, appid, params);
            } catch (InterruptedException exception) {
                // When interrupted, the default error text is returned.
                Logger.debug(TAG, "callApi " + method + " error " + exception);
            } finally {
                sReqBinderPool.release();
            }
            return result;
        }
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "callApi method:" + method);
        }
        // A RemoteException inside the task becomes the error text rather than an
        // ExecutionException.
        FutureTask<String> future = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                try {
                    return mVsimServiceBinder.callApi(method, api, appid, params);
                } catch (RemoteException ex) {
                    Logger.error(TAG, "cache RemoteException in callApi future task");
                    return rsp.toString();
                }
            }
        });
        // 将该线程加入线程池
        EXECUTOR.submit(future);
        try {
            // On timeout the task is not cancelled. The binder call may still finish later on a
            // pool thread, while the caller already has the error text.
            return future.get(TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException| ExecutionException e1) {
            Logger.error(TAG, e1.getClass().getName());
        } catch (TimeoutException e2) {
            Logger.error(TAG, "callApi timeout for " + method);
        }
        return rsp.toString();
    }

    @Override
    public void setBinderHandler(IVSimService binderHandler) {
        mVsimServiceBinder = binderHandler;
    }
}
