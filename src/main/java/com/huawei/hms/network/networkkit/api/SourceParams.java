/*
 * Adds two bundle-mapped strings, the entry source and the source class name, to PageParams; its
 * setters return this SourceParams for chaining.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 订单入口及来源使用参数
 */
public class SourceParams extends PageParams {
    /**
     * Stored under key "from", the same key OrderQueryParams uses for its own from field.
     */
    @BundleKeyName("from")
    private String from;

    @BundleKeyName("sourceClassName")
    private String sourceClassName;

    public String getFrom() {
        return from;
    }

    public SourceParams setFrom(String from) {
        this.from = from;
        return this;
    }

    public String getSourceClassName() {
        return sourceClassName;
    }

    public SourceParams setSourceClassName(String sourceClassName) {
        this.sourceClassName = sourceClassName;
        return this;
    }
}
