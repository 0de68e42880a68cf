package com.huawei.hms.network.networkkit.api;

import android.os.Message;

/**
 * A listener that handles messages.
 */
public interface MessageHandler {
    /**
     * Received message.
     *
     * @param message message
     */
    void processMessage(Message message);
}
