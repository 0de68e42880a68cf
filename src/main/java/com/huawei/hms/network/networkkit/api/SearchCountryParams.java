/*
 * Launch parameters for the country search page, each field bound to a bundle key by its
 * annotation. Setters return this so a caller can fill several values in one chain. Getters return
 * what was stored, and a value never set stays at its Java default.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * Launch parameters of the country search page.
 */
public class SearchCountryParams extends PageParams {
    /**
     * The annotation string, not the field name, names the bundle key, so changing the string
     * changes which key is written and read.
     */
    @BundleKeyName("reportFrom")
    private String reportFrom;

    @BundleKeyName("fromWhere")
    private String fromWhere;

    /**
     * A primitive boolean cannot show absence, so a missing value reads as false.
     */
    @BundleKeyName("showAnimator")
    private boolean showAnimator;

    @BundleKeyName("keepSearchHistory")
    private boolean keepSearchHistory;

    @BundleKeyName("fromType")
    private String fromType;

    @BundleKeyName("pageId")
    private String pageId;

    /**
     * Search type the caller asks for; the search page of this version does not read it.
     */
    @BundleKeyName("searchType")
    private Integer searchType;

    public String getReportFrom() {
        return reportFrom;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public boolean isShowAnimator() {
        return showAnimator;
    }

    public boolean isKeepSearchHistory() {
        return keepSearchHistory;
    }

    public String getFromType() {
        return fromType;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * Boxed Integer, so null means the caller gave no search type, unlike the booleans, which
     * default to false.
     */
    public Integer getSearchType() {
        return searchType;
    }

    /**
     * Setters return this so calls can be chained. Inherited PageParams setters return PageParams,
     * so they must come last in a chain.
     */
    public SearchCountryParams setReportFrom(String reportFrom) {
        this.reportFrom = reportFrom;
        return this;
    }

    public SearchCountryParams setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
        return this;
    }

    public SearchCountryParams setShowAnimator(boolean showAnimator) {
        this.showAnimator = showAnimator;
        return this;
    }

    public SearchCountryParams setKeepSearchHistory(boolean keepSearchHistory) {
        this.keepSearchHistory = keepSearchHistory;
        return this;
    }

    public SearchCountryParams setFromType(String fromType) {
        this.fromType = fromType;
        return this;
    }

    public SearchCountryParams setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    /**
     * Accepts null, which clears a search type set earlier.
     */
    public SearchCountryParams setSearchType(Integer searchType) {
        this.searchType = searchType;
        return this;
    }
}
