/*
 * Holds one card's description (its content text, version strings, URL, numeric ID and height) as
 * a fastjson-mapped message object, plus a local showing flag. Equality and hashing cover every
 * field, so two instances built from identical data and with the same flag compare equal.
 */
package com.huawei.android.vsim.interfaces.message;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.skytone.framework.ability.persistance.json.JSONUtils;

import java.util.Objects;

@Keep
public class CardInfo {

    private static final String TAG = "CardInfo";

    @JSONField
    private String cardInfo;

    @JSONField
    private String version;

    @JSONField
    private String cardUrl;

    @JSONField
    private String hashver;

    @JSONField
    private String minDeltaVer;

    @JSONField
    private int cardID;

    @JSONField
    private int height;

    private boolean isShowing;

    public void setCardID(int cardID) {
        this.cardID = cardID;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public void setHashver(String hashver) {
        this.hashver = hashver;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMinDeltaVer(String minDeltaVer) {
        this.minDeltaVer = minDeltaVer;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getCardID() {
        return cardID;
    }

    public String getVersion() {
        return this.version;
    }

    public String getHashver() {
        return this.hashver;
    }

    public String getMinDeltaVer() {
        return this.minDeltaVer;
    }

    public String getCardUrl() {
        return this.cardUrl;
    }

    public int getHeight() {
        return this.height;
    }

    public String getCardInfo() {
        return this.cardInfo;
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public String toString() {
        return JSONUtils.toJsonString(this);
    }

    /**
     * Two cards are equal only when all eight fields match, including the showing flag. The exact
     * getClass comparison means a subclass instance never equals a plain CardInfo.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        CardInfo that = (CardInfo) obj;

        return cardID == that.cardID
            && height == that.height
            && isShowing == that.isShowing
            && Objects.equals(version, that.version)
            && Objects.equals(hashver, that.hashver)
            && Objects.equals(minDeltaVer, that.minDeltaVer)
            && Objects.equals(cardUrl, that.cardUrl)
            && Objects.equals(cardInfo, that.cardInfo);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal cards always share a hash
        // code. Changing one method without the other breaks HashMap and HashSet lookups.
        return Objects.hash(cardID, version, hashver, minDeltaVer, cardUrl, height, cardInfo, isShowing);
    }
}
