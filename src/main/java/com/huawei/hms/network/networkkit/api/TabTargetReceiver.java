/*
 * Bundle-backed parameters for opening the coupon page. @BundleKeyName binds each field to its
 * bundle key, and the fluent setters return this so a caller can chain them while building the
 * target. skipIndex is a boxed Integer, so a missing tab index stays null rather than 0.
 * needReturnMain defaults to false.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 卡券页跳转目标：打开卡券页时选中的tab、来源和返回方式
 *
 */
public class TabTargetReceiver extends PageParams {
    /**
     * 来源类型
     */
    @BundleKeyName("source_type")
    private String sourceType;

    /**
     * 返回时是否回到首页
     */
    @BundleKeyName("need_return_main")
    private boolean needReturnMain;

    /**
     * 选中的tab序号
     */
    @BundleKeyName("skip_index")
    private Integer skipIndex;

    /**
     * 上一页面
     */
    @BundleKeyName("pre_page")
    private String prePage;

    public String getSourceType() {
        return sourceType;
    }

    public boolean isNeedReturnMain() {
        return needReturnMain;
    }

    /**
     * May be null when no tab was chosen, so callers must check before unboxing.
     */
    public Integer getSkipIndex() {
        return skipIndex;
    }

    public String getPrePage() {
        return prePage;
    }

    public TabTargetReceiver setSourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public TabTargetReceiver setNeedReturnMain(boolean needReturnMain) {
        this.needReturnMain = needReturnMain;
        return this;
    }

    /**
     * Accepts null, which leaves the tab unchosen.
     */
    public TabTargetReceiver setSkipIndex(Integer skipIndex) {
        this.skipIndex = skipIndex;
        return this;
    }

    public TabTargetReceiver setPrePage(String prePage) {
        this.prePage = prePage;
        return this;
    }
}
