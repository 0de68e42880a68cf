package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 订单入口及来源使用参数
 */
public class SourceParams extends PageParams {
    /**
     * Adds the "from" bundle key to the PageParams fields.
     */
    @BundleKeyName("from")
    private String from;

    public String getFrom() {
        return from;
    }

    public SourceParams setFrom(String from) {
        this.from = from;
        return this;
    }
}
