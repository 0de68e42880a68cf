/*
 * Carries one search-result row: a first name, a secondary name, a city code and a country code,
 * plus a divider flag and a minimum width fixed when the object is built.
 */
package com.huawei.skytone.ui.destselect;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;

public class DestSelectSearchItem {
    private String firstName;
    private String subName;
    private String cityCode;
    private String mcc;
    private boolean showDivider;
    private int minWidth;

    {
        // This initializer runs before any constructor body, so every instance starts with the
        // divider shown and a width already computed.
        showDivider = true;
        int screenWidth = ScreenUtils.getScreenWidth(true);
        // A third of the screen width is passed to dipToPx as a dp value, so a width of 1080
        // becomes dipToPx(360, context); it is computed once and not refreshed if the screen width
        // later changes.
        final int minDpWidth = screenWidth / 3;
        minWidth = DensityUtils.dipToPx(minDpWidth, ContextUtils.getContext());
    }

    public String getMcc() {
        return mcc;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public String getCityCode() {
        return cityCode;
    }


    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }


    public void setMcc(String mcc) {
        this.mcc = mcc;
    }


    public int getMinWidth() {
        return minWidth;
    }

    public boolean isShowDivider() {
        return showDivider;
    }


    @Override
    public String toString() {
        return "DestSelectSearchItem(firstName=" + this.getFirstName() + ", subName=" + this.getSubName()
                + ", cityCode=" + this.getCityCode() + ", mcc=" + this.getMcc()
                + ", minWith=" + this.getMinWidth() + ", showDivider=" + this.isShowDivider() + ")";
    }
}
