/*
 * Represents one country entry: code, name, description and coverage are fixed at construction,
 * while selection, enabled state, count and pages are updated by callers. toString returns the
 * name, so a list adapter that renders items through toString shows the name.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;

/**
 * 国家项
 */
public class CountryItem {
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    private final int code; // 编号
    private final String name; // 名称
    private final String description; // 描述信息
    // 默认没选中
    private boolean selected = false;
    // 是否可以使用
    private boolean enabled;

    private final Coverage.CountryInfo coverage;

    private int count;
    private int pages;

    /**
     * Fills every final field with 0, empty strings or null; being private, it can be called only
     * from inside this class.
     */
    private CountryItem() {
        code = 0;
        name = "";
        description = "";
        this.coverage = null;
    }

    /**
     * No argument is checked: a null name makes toString return null, and coverage may be null as
     * well.
     */
    public CountryItem(int code, String name, String description, Coverage.CountryInfo coverage) {
        this.code = code;
        this.name = name;
        this.description = description;
        this.coverage = coverage;
    }

    public Coverage.CountryInfo getCoverage() {
        return coverage;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public int getPages() {
        return pages;
    }

    public int getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A plain setter; nothing here clears selection on other items, so keeping a single selection
     * is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * onShow, onHide, onClick and onRefresh have empty bodies, so on a plain CountryItem they do
     * nothing; a subclass can override them.
     */
    public void onShow() {

    }

    public void onHide() {

    }

    public void onClick() {

    }

    public void onRefresh() {

    }

    @Override
    public String toString() {
        return name;
    }
}
