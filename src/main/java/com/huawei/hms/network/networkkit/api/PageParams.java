/*
 * Holds two page-context strings bound to the bundle keys currentPageChild and prePageSecond
 * through BundleKeyName. Its fluent setters return this, so values can be set in one chained
 * expression, and subclasses such as AvailableRecordParams add their own fields.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 上报页面环境信息
 *
 */
public class PageParams {
    @BundleKeyName("currentPageChild")
    private String currentPageChild;

    @BundleKeyName("prePageSecond")
    private String prePageSecond;

    public String getCurrentPageChild() {
        return currentPageChild;
    }

    public String getPrePageSecond() {
        return prePageSecond;
    }

    public PageParams setCurrentPageChild(String currentPageChild) {
        this.currentPageChild = currentPageChild;
        return this;
    }

    public PageParams setPrePageSecond(String prePageSecond) {
        this.prePageSecond = prePageSecond;
        return this;
    }
}
