/*
 * Carries the text of one tab in the country and city list, tied to an mcc and a city id, plus a
 * flag holding a DestTabFlag value. Equality and the hash cover mcc, cityId and text but not
 * isDestTab, so two tabs that differ only in the flag count as equal.
 */
package com.huawei.hiskytone.model.bo.countrycity;

import androidx.annotation.Keep;

/**
 * 国家城市列表中的，热点，城市的Tab文案
 */
@Keep
public class DestTabInfo {
    private int isDestTab;
    private String text;
    private String mcc;
    private String cityId;

    public interface DestTabFlag {
        /**
         * 不是可用的Tab显示标签
         */
        int NOT_DEST_TAB = 0;
        /**
         * 是可用的Tab显示标签
         */
        int IS_DEST_TAB = 1;
    }

    /**
     * Lets a subclass refuse equality. equals calls this on the other object, so a base instance
     * and a subclass that overrides it compare unequal in both directions.
     */
    protected boolean canEqual(Object obj) {
        return obj instanceof DestTabInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DestTabInfo)) {
            return false;
        }
        DestTabInfo destTabInfo = (DestTabInfo) obj;
        if (!destTabInfo.canEqual(this)) {
            return false;
        }
        String mcc = getMcc();
        String destMcc = destTabInfo.getMcc();
        // Null-aware comparison: two nulls match, and one null against a value does not. The same
        // pattern repeats for cityId and text.
        if (mcc != null ? !mcc.equals(destMcc) : destMcc != null) {
            return false;
        }
        String cityId = getCityId();
        String destCityId = destTabInfo.getCityId();
        if (cityId != null ? !cityId.equals(destCityId) : destCityId != null) {
            return false;
        }
        String text = getText();
        String destText = destTabInfo.getText();
        if (text != null ? !text.equals(destText) : destText != null) {
            return false;
        }
        return true;
    }

    public String getCityId() {
        return this.cityId;
    }

    public int getIsDestTab() {
        return this.isDestTab;
    }

    public String getMcc() {
        return this.mcc;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        String mcc = getMcc();
        // Mixes the three fields with multiplier 59, using 43 for a null field. Note the extra +
        // 59 in the second step only. With all three null: ((43 + 59) * 59 + 43) * 59 + 43 =
        // 357642.
        int result = mcc == null ? 43 : mcc.hashCode();
        String cityId = getCityId();
        result = ((result + 59) * 59) + (cityId == null ? 43 : cityId.hashCode());
        String text = getText();
        return (result * 59) + (text == null ? 43 : text.hashCode());
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setIsDestTab(int isDestTab) {
        this.isDestTab = isDestTab;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setText(String text) {
        this.text = text;
    }
}
