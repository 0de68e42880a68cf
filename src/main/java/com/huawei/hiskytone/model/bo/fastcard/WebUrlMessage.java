/*
 * Mutable holder for one url; @Keep keeps the class and field names intact through code shrinking.
 */
package com.huawei.hiskytone.model.bo.fastcard;

import androidx.annotation.Keep;

/**
 * 卡片跳转参数中的网页部分
 */
@Keep
public class WebUrlMessage {
    String url;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
