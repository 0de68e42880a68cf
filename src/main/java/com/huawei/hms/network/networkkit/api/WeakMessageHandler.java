/*
 * Handler that forwards each message to a MessageHandler held only by a weak reference, so queued
 * messages do not keep that target reachable. Once the target is collected, messages are dropped
 * without notice.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler  extends Handler {

    private final WeakReference<MessageHandler> handlerRef;

    /**
     * Uses Handler's no-argument constructor, which binds to the calling thread's Looper.
     */
    public WeakMessageHandler(MessageHandler handler) {

        this.handlerRef = new WeakReference<>(handler);

    }

    public WeakMessageHandler(MessageHandler handler,Looper looper) {
        super(looper);
        this.handlerRef = new WeakReference<>(handler);

    }

    @Override

    public void handleMessage(Message msg) {

        MessageHandler handler = this.handlerRef.get();

        if (handler != null) {

            handler.processMessage(msg);

        }

    }

}
