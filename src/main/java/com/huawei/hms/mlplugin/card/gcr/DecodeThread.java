/*
 * Runs a Looper on its own thread, whose handler is a CardDecodeHandler built from the context,
 * the result handler and the frame parameters. setSlice must come before start, because run reads
 * the slice only once. getHandler blocks on a one-count latch until run has created the handler.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.concurrent.CountDownLatch;

public class DecodeThread extends Thread {

    private final Context context;

    private final Handler resultHandler;

    private final CountDownLatch readyLatch;

    private Handler looperHandler;
    private CameraFrameParams slice;

    public DecodeThread(Context contextParam, Handler resultHandler) {
        this.resultHandler = resultHandler;
        this.context = contextParam;
        readyLatch = new CountDownLatch(1);
    }

    public void setSlice(CameraFrameParams slice) {
        this.slice = slice;
    }

    @Override
    public void run() {
        Looper.prepare();
        looperHandler = new CardDecodeHandler(context, resultHandler, slice);
        // Counted down only once the handler exists, which releases callers waiting in getHandler.
        readyLatch.countDown();
        Looper.loop();
    }

    /**
     * If the wait is interrupted, the error is logged and the field is returned as it stands,
     * which may still be null.
     */
    public Handler getHandler() {
        try {
            readyLatch.await();
        } catch (InterruptedException e) {
            SmartLog.e("DecodeThread", "failed to get handler:" + e.getMessage());
        }
        return looperHandler;
    }

}
