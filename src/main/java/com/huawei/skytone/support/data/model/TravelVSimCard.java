/*
 * Holds one virtual card description bound by Gson: id, version fields, URL, a
 * TravelCardContainer, card info text and a height. equals and hashCode cover all eight fields in
 * the same order, so a card can serve as a set element or map key by content as long as
 * TravelCardContainer defines consistent equality. Fields are never validated; each holds whatever
 * the JSON carried, or null.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class TravelVSimCard implements Serializable {

    private static final long serialVersionUID = 6871721013586598644L;

    /** 虚拟卡ID **/
    @SerializedName("cardID")
    private String cardId;

    /** 虚拟卡版本号 **/
    @SerializedName("version")
    private String version;

    @SerializedName("minDeltaVer")
    private String minDeltaVer;

    @SerializedName("hashver")
    private String hashver;

    /** 虚拟卡URL **/
    @SerializedName("cardUrl")
    private String cardUrl;

    /** 虚拟卡样式 **/
    @SerializedName("container")
    private TravelCardContainer container;

    @SerializedName("cardInfo")
    private String cardInfo;

    /**
     * When absent from JSON, height stays 0.
     */
    @SerializedName("height")
    private int height;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TravelVSimCard)) {
            return false;
        }
        TravelVSimCard other = (TravelVSimCard)obj;
        if(!other.canEqual(this)) {
            return false;
        }
        // height, the only primitive, is compared first; version strings are compared as text, so
        // "1.0" and "1.00" differ.
        if(this.getHeight() != other.getHeight()) {
            return false;
        }
        String thisCardId = this.getCardId();
        String otherCardId = other.getCardId();
        if(thisCardId == null ? otherCardId != null : !thisCardId.equals(otherCardId)) {
            return false;
        }
        String thisVersion = this.getVersion();
        String otherVersion = other.getVersion();
        if(thisVersion == null ? otherVersion != null : !thisVersion.equals(otherVersion)) {
            return false;
        }
        String thisMinDeltaVer = this.getMinDeltaVer();
        String otherMinDeltaVer = other.getMinDeltaVer();
        if(thisMinDeltaVer == null ? otherMinDeltaVer != null
                : !thisMinDeltaVer.equals(otherMinDeltaVer)) {
            return false;
        }
        String thisHashver = this.getHashver();
        String otherHashver = other.getHashver();
        if(thisHashver == null ? otherHashver != null : !thisHashver.equals(otherHashver)) {
            return false;
        }
        String thisCardUrl = this.getCardUrl();
        String otherCardUrl = other.getCardUrl();
        if(thisCardUrl == null ? otherCardUrl != null : !thisCardUrl.equals(otherCardUrl)) {
            return false;
        }
        String thisCardInfo = this.getCardInfo();
        String otherCardInfo = other.getCardInfo();
        if(thisCardInfo == null ? otherCardInfo != null : !thisCardInfo.equals(otherCardInfo)) {
            return false;
        }
        TravelCardContainer thisContainer = this.getContainer();
        TravelCardContainer otherContainer = other.getContainer();
        // Delegates to TravelCardContainer.equals; without value equality there, two cards parsed
        // from the same JSON would compare unequal.
        if(thisContainer == null ? otherContainer != null
                : !thisContainer.equals(otherContainer)) {
            return false;
        }
        return true;
    }

    /**
     * Checked on the other object in equals so that a subclass narrowing it fails equality both
     * ways.
     */
    protected boolean canEqual(Object other) {
        return other instanceof TravelVSimCard;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public TravelCardContainer getContainer() {
        return container;
    }

    public String getHashver() {
        return hashver;
    }

    public int getHeight() {
        return height;
    }

    public String getMinDeltaVer() {
        return minDeltaVer;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // Starts as 1*59 plus height, so a height of 100 gives 159 before the string fields fold
        // in.
        result = result * PRIME + this.getHeight();
        String $cardId = this.getCardId();
        // Each reference field adds its hash, or 43 when null. Example: with height 0 and cardId
        // null, the result after this step is 59*59+43 = 3524.
        result = result * PRIME + ($cardId == null ? 43 : $cardId.hashCode());
        String $version = this.getVersion();
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        String $minDeltaVer = this.getMinDeltaVer();
        result = result * PRIME + ($minDeltaVer == null ? 43 : $minDeltaVer.hashCode());
        String $hashver = this.getHashver();
        result = result * PRIME + ($hashver == null ? 43 : $hashver.hashCode());
        String $cardUrl = this.getCardUrl();
        result = result * PRIME + ($cardUrl == null ? 43 : $cardUrl.hashCode());
        String $cardInfo = this.getCardInfo();
        result = result * PRIME + ($cardInfo == null ? 43 : $cardInfo.hashCode());
        TravelCardContainer $container = this.getContainer();
        // Needs TravelCardContainer.hashCode to agree with its equals for the equals and hashCode
        // contract to hold here.
        result = result * PRIME + ($container == null ? 43 : $container.hashCode());
        return result;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public void setContainer(TravelCardContainer container) {
        this.container = container;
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

    public void setVersion(String version) {
        this.version = version;
    }
}
