/*
 * Adds a tab-visibility flag and a source-page string, each bound to a bundle key through
 * BundleKeyName, on top of the page fields inherited from PageParams.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * afc点击可用套餐tab进道耗tab所带的参数信息
 *
 */
public class AvailableRecordParams extends PageParams {
    @BundleKeyName("show_availablerecord_tab")
    private Boolean showAvailableRecordTab;

    @BundleKeyName("from")
    private String fromPage;

    public String getFromPage() {
        return fromPage;
    }

    public Boolean getShowAvailableRecordTab() {
        return showAvailableRecordTab;
    }

    /**
     * Setters return this for chaining. The inherited PageParams setters return PageParams, so
     * call these subclass setters first in a chain.
     */
    public AvailableRecordParams setFromPage(String fromPage) {
        this.fromPage = fromPage;
        return this;
    }

    public AvailableRecordParams setShowAvailableRecordTab(Boolean showAvailableRecordTab) {
        this.showAvailableRecordTab = showAvailableRecordTab;
        return this;
    }
}
