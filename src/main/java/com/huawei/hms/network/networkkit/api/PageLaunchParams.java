/*
 * Carries launch options for a page as plain fields. Each field is tagged with a @BundleKeyName
 * string, and in several cases that string differs from the field name, such as isShowAnimator and
 * ifFromSearchMenu, so renaming a field does not change its key. Setters return this so that
 * options can be chained.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

public class PageLaunchParams extends PageParams {

    @BundleKeyName("isShowAnimator")
    private boolean showAnimator;

    @BundleKeyName("from_where")
    private String fromWhere;

    /**
     * Boxed Integer, as is compPage, so null means not set; the boolean flags default to false
     * instead.
     */
    @BundleKeyName("skip_index")
    private Integer skipIndex;

    @BundleKeyName("defaultTab")
    private String defaultTab;

    @BundleKeyName("ifFromSearchMenu")
    private boolean fromSearchMenu;

    @BundleKeyName("reportFrom")
    private String reportFrom;

    @BundleKeyName("comp_page")
    private Integer compPage;

    public Integer getCompPage() {
        return compPage;
    }

    public String getDefaultTab() {
        return defaultTab;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public String getReportFrom() {
        return reportFrom;
    }

    public Integer getSkipIndex() {
        return skipIndex;
    }

    public boolean isFromSearchMenu() {
        return fromSearchMenu;
    }

    public boolean isShowAnimator() {
        return showAnimator;
    }

    public PageLaunchParams setCompPage(Integer compPage) {
        this.compPage = compPage;
        return this;
    }

    public PageLaunchParams setDefaultTab(String defaultTab) {
        this.defaultTab = defaultTab;
        return this;
    }

    public PageLaunchParams setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
        return this;
    }

    public PageLaunchParams setFromSearchMenu(boolean fromSearchMenu) {
        this.fromSearchMenu = fromSearchMenu;
        return this;
    }

    public PageLaunchParams setReportFrom(String reportFrom) {
        this.reportFrom = reportFrom;
        return this;
    }

    public PageLaunchParams setShowAnimator(boolean showAnimator) {
        this.showAnimator = showAnimator;
        return this;
    }

    public PageLaunchParams setSkipIndex(Integer skipIndex) {
        this.skipIndex = skipIndex;
        return this;
    }
}
