package com.huawei.fastviewsdk.api;

/**
 * The listener for receiving messages sent by a card.
 */
public interface CardMessageListener {
    /**
     * Invoked when a card sends a message.
     *
     * @param fastViewCardInfo the card info.
     * @param message the message content.
     */
    void onMessage(FastViewCardInfo fastViewCardInfo, String message);
}
