/*
 * Holder for a message URL bound to the bundle key "message_url", with a setter that returns this
 * for chaining.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 消息中心URL
 *
 */
public class MessageUrlBundle {
    @BundleKeyName("message_url")
    private String messageUrl;

    public String getMessageUrl() {
        return messageUrl;
    }

    public MessageUrlBundle setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
        return this;
    }
}
