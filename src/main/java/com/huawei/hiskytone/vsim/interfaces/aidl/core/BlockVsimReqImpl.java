/*
 * Makes remote callApi requests to the VSim service while bounding how many callers wait and for
 * how long. Off the main thread, calls run directly, but at most eight at once, governed by a fair
 * semaphore shared by all instances. On the main thread, the call goes to a small shared pool and
 * is awaited for at most three seconds. Failures return a JSON error with code -1, except a
 * RemoteException on the direct path, which propagates.
 */
package com.huawei.hiskytone.vsim.interfaces.aidl.core;

import android.os.Looper;
import android.os.RemoteException;

import com.huawei.android.vsim.service.IVSimService;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阻塞类型的IPC调用实现方法
 *
 */
class BlockVsimReqImpl implements VsimReqInvoker {
    private static final String LOG_TAG = "BlockVsimReqImpl";

    /**
     * Set through setService and null until then, in which case callApi returns the error JSON.
     */
    private IVSimService service;

    // 异步调用线程池
    private static final AbstractThreadPool executor =
        new AbstractThreadPool(2, 4, "aidl_service");

    // 共用一个数目性为8的信号量
    private static final Semaphore semaphore = new Semaphore(8, true);

    @Override
    public void setService(IVSimService service) {
        this.service = service;
    }

    @Override
    public String callApi(String method, int action, int type, String param) throws RemoteException {
        // The error body is built up front so every early return and exception path can reuse the
        // same string.
        JSONObject json = new JSONObject();
        try {
            json.put("code", -1);
            json.put("desc", "service not init.");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "catch JSONException in NullVSimAidlInterface");
        }

        if (service == null) {
            Logger2.error(LOG_TAG, "service stub is null");
            return json.toString();
        }

        // Worker threads call the service directly and may block there; only the main thread goes
        // through the timed pool below.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                // Blocks while eight calls are in flight; fairness hands permits to waiting
                // threads in arrival order.
                semaphore.acquire();
                return service.callApi(method, action, type, param);
            } catch (InterruptedException e) {
                Logger2.warn(LOG_TAG, "callApi " + method + " error " + e);
                return json.toString();
            } finally {
                semaphore.release();
            }
        }

        // 如果允许DEBUG日志，打开方法名打印
        if (Logger2.isDebugEnabled()) {
            // Logged at warn level, but only when debug logging is enabled.
            Logger2.warn(LOG_TAG, "callApi method:" + method);
        }

        FutureTask<String> future = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                try {
                    // Reads the field when the task runs, so a service set after submission is the
                    // one called. If the service has become null, the exception surfaces as
                    // ExecutionException and yields the error JSON.
                    return getService(BlockVsimReqImpl.this).callApi(method, action, type, param);
                } catch (RemoteException error) {
                    Logger2.error(LOG_TAG, "cache RemoteException in callApi future task");
                    return json.toString();
                }
            }
        });

        executor.submit(future);

        String result;
        try {
            // Waits at most 3000 ms. A remote call taking 5 s returns the error JSON after 3 s,
            // while the task keeps running in the pool.
            result = future.get(3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException error) {
            Logger2.error(LOG_TAG, error.getClass().getName());
            result = json.toString();
        } catch (TimeoutException error) {
            Logger2.error(LOG_TAG, "callApi timeout for " + method);
            result = json.toString();
        }

        return result;
    }

    private static IVSimService getService(BlockVsimReqImpl impl) {
        return impl.service;
    }

}
