/*
 * Holds one entry of the destination list: the view type, text, code and country info are fixed at
 * construction, while the selected flag, the last-in-section flag, the section and the index are
 * set afterwards by the adapter that builds the list. toString returns the display text.
 */
package com.huawei.hiskytone.ui.adapter;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;

/**
 * destination 界面的 条目
 *
 */
public class DestinationCountryItem {
    private final int viewType;
    private final String text;
    private final String code;
    private final Coverage.CountryInfo countryInfo;
    private boolean selected;
    /**
     * When true, the adapter hides the divider under this row.
     */
    private boolean lastInSection = false;
    private int section;
    private int index;

    /**
     * Private no-argument construction with empty text and code and no country info.
     */
    private DestinationCountryItem() {
        viewType = 0;
        text = "";
        code = "";
        countryInfo = null;
    }

    /**
     * destination 界面的 条目 构造
     *
     * @param viewType 视图类型
     * @param text 字段
     * @param code code
     * @param countryInfo 国家信息
     */
    public DestinationCountryItem(int viewType, String text, String code, Coverage.CountryInfo countryInfo) {
        this.viewType = viewType;
        this.text = text;
        this.code = code;
        this.countryInfo = countryInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLastInSection() {
        return lastInSection;
    }

    public void setLastInSection(boolean lastInSection) {
        this.lastInSection = lastInSection;
    }

    public int getViewType() {
        return viewType;
    }

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }

    public Coverage.CountryInfo getCountryInfo() {
        return countryInfo;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Returns only the display text, so string conversion shows the same label as the row.
        return text;
    }
}
