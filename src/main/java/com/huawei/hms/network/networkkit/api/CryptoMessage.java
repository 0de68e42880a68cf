/*
 * Names the "crypto" service for the messages that BaseMessage sends. Parameters are added to the
 * inherited params map.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.ha.message.BaseMessage;

/**
 * 加解密消息
 *
 */
public class CryptoMessage extends BaseMessage {

    @Override
    public String getServiceName() {
        return "crypto";
    }

    /**
     * 添加参数: 产品版.
     *
     * @return {@link CryptoMessage}
     */
    public CryptoMessage withProductFlavor() {
        // Sets flavor to product and returns this, so the call can be chained.
        params.put("flavor", "product");
        return this;
    }
}
