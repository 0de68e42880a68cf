/*
 * Plain data for one destination tab: country code, city ID, display text and an int flag for the
 * destination tab. @Keep tells code shrinking to keep the class and its members, and value
 * equality and hashing cover the country code, city ID and text.
 */
package com.huawei.skytone.ui.destselect;

import androidx.annotation.Keep;

@Keep
public class DestTabInfo {
    private String cityID;
    private int isDestTab;
    private String mcc;
    private String text;

    public void setCityID(String cityID) {
        this.cityID = cityID;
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

    /**
     * Subclasses can override this to refuse equality with plain instances; equals asks the other
     * object, so the check holds in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DestTabInfo;
    }

    // isDestTab is not part of equality
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DestTabInfo)) {
            return false;
        }
        DestTabInfo other = (DestTabInfo) obj;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisMcc = getMcc();
        String otherMcc = other.getMcc();
        if (thisMcc == null ? otherMcc != null : !thisMcc.equals(otherMcc)) {
            return false;
        }
        String thisCityID = getCityID();
        String otherCityID = other.getCityID();
        if (thisCityID == null ? otherCityID != null : !thisCityID.equals(otherCityID)) {
            return false;
        }
        String thisText = getText();
        String otherText = other.getText();
        return thisText == null ? otherText == null : thisText.equals(otherText);
    }

    @Override
    public int hashCode() {
        String thisMcc = getMcc();
        // Each null field adds 43, so an instance with all three fields null hashes to 43 + 59 =
        // 102, then 102 * 59 + 43 = 6061, then 6061 * 59 + 43 = 357642.
        int result = (thisMcc == null ? 43 : thisMcc.hashCode()) + 59;
        String thisCityID = getCityID();
        result = result * 59 + (thisCityID == null ? 43 : thisCityID.hashCode());
        String thisText = getText();
        return result * 59 + (thisText == null ? 43 : thisText.hashCode());
    }

    public String getMcc() {
        return mcc;
    }

    public String getCityID() {
        return cityID;
    }

    public String getText() {
        return text;
    }

    public int getIsDestTab() {
        return isDestTab;
    }


    public interface TabType {
    }
}
