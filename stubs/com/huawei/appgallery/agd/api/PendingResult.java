/*
 * Stand-in for PendingResult of the AppGallery download SDK (com.huawei.appgallery.agd.api), outside code
 * that no Maven registry serves: the status of one AGD call, handed to the callback on the main thread.
 */
package com.huawei.appgallery.agd.api;

import android.os.Handler;
import android.os.Looper;

import com.huawei.appmarket.framework.coreservice.Status;

public class PendingResult<C, R> {
    private final Status<R> status;

    PendingResult(Status<R> status) {
        this.status = status;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(status));
        }
    }
}
