/*
 * Android Handler that holds its IHandler only through a weak reference, so queued messages do not
 * keep the processor reachable; messages that arrive after it is collected are dropped.
 */
package com.huawei.hicloud.framework.extend.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakReferenceHandler extends Handler {
    private final WeakReference<IHandler> mProcessor;

    /**
     * Uses the looper of the current thread, so it must be built on a thread that has one.
     */
    public WeakReferenceHandler(IHandler processor) {
        super();
        mProcessor = new WeakReference<>(processor);
    }

    public WeakReferenceHandler(IHandler processor, Looper looper) {
        super(looper);
        mProcessor = new WeakReference<>(processor);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler processor = mProcessor.get();
        if (processor != null) {
            processor.processMessage(msg);
        }
    }
}
