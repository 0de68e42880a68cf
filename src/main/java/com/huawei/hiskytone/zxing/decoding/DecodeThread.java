/*
 * Hosts a Looper thread whose DecodeHandler receives frame decode requests. getHandler blocks on a
 * one-shot latch until run has built the handler, so callers can send frames right after start().
 */
package com.huawei.hiskytone.zxing.decoding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 * 
 */
final class DecodeThread extends Thread {
    private Context context;
    private final CaptureActivityHandler activityHandler;

    private Handler handler;

    private final CountDownLatch latch;

    DecodeThread(CaptureActivityHandler captureActivityHandler, Context context) {
        this.activityHandler = captureActivityHandler;
        latch = new CountDownLatch(1);
        this.context=context;
    }

    Handler getHandler() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Logger.error("DecodeThread", "InterruptedException");
        }
        return handler;
    }

    @Override
    public void run() {
        // Looper.prepare must come before the handler is built, because a Handler binds to the
        // current thread's Looper.
        Looper.prepare();
        handler = new DecodeHandler(activityHandler,context);
        latch.countDown();
        Looper.loop();
    }
}
