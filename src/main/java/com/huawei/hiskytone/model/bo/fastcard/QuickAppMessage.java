/*
 * Mutable holder for one url string; @Keep preserves its class and field names through code
 * shrinking.
 */
package com.huawei.hiskytone.model.bo.fastcard;

import androidx.annotation.Keep;

/**
 * 卡片跳转参数中的快应用部分
 */
@Keep
public class QuickAppMessage {
    String url;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
