/*
 * Contract for code that processes a CardMessage under a MessageConfig, with type() giving the
 * integer it reports.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.fastmessage.models.CardMessage;
import com.huawei.fastmessage.config.MessageConfig;

public interface CardHandler {
    int type();

    void handle(CardMessage message, MessageConfig messageConfig);
}
