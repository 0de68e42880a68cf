/*
 * Row model for a destination search result: first name and sub name, city code and MCC, plus
 * layout values for the row. The constructor sets minWidth from the current screen width and turns
 * the divider on. Every field can then be overwritten through its setter.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

/**
 * 搜索结果条目
 */
public class DestSelectSearchItem {
    /**
     * 一级名称
     */
    private String firstName;

    /**
     * 二级名称
     */
    private String subName;

    private String cityCode;

    private String mcc;

    private int minWidth;

    private boolean showDivider;

    /**
     * 设置默认值
     */
    public DestSelectSearchItem() {
        // One third of the screen width, as a float, is passed with the application context to
        // BigScreenUtils.adjustSize. Its int result becomes the default minimum width.
        this.minWidth = BigScreenUtils.adjustSize(ScreenUtils.getScreenWidth(true) / 3f,
                ApplicationContextHolder.getContext());
        this.showDivider = true;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMcc() {
        return mcc;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public String getSubName() {
        return subName;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    /**
     * Lists all six fields, with the minWidth value printed under the label minWith.
     */
    @Override
    public String toString() {
        return "DestSelectSearchItem(firstName=" +
                this.getFirstName() +
                ", subName="
                + this.getSubName()
                + ", cityCode="
                + this.getCityCode()
                + ", mcc=" + this.getMcc()
                + ", minWith="
                + this.getMinWidth()
                + ", showDivider="
                + this.isShowDivider() + ")";
    }
}
