/*
 * Describes one card: its ID, version, minimum delta version, height, visibility, package hash,
 * package URL and card info string, with Gson keys fixed by SerializedName. equals and hashCode
 * both cover all eight fields, so two CardInfo objects with the same values are equal and hash
 * alike. toString renders the object as JSON.
 */
package com.huawei.skytone.support.data.model.fastcard;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.io.Serializable;

@Keep
public class CardInfo implements Serializable {
    private static final long serialVersionUID = -1273235369004998542L;

    /**
     * 卡面ID
     */
    @SerializedName("cardID")
    private int cardID;

    /**
     * 卡面版本号
     */
    @SerializedName("version")
    private String version;



    /**
     * 最小增量版本号
     */
    @SerializedName("minDeltaVer")
    private int minDeltaVer;

    /**
     * 卡面高度
     */
    @SerializedName("height")
    private int height;

    /**
     * 是否显示
     */
    @SerializedName("isShowing")
    private boolean isShowing;

    /**
     * 压缩包文件Hash值
     */
    @SerializedName("hashver")
    private String hashver;

    /**
     * 压缩包地址
     */
    @SerializedName("cardUrl")
    private String cardUrl;

    /**
     * 卡面信息
     */
    @SerializedName("cardInfo")
    private String cardInfo;

    /**
     * Lets a subclass narrow equality. equals asks the other object's canEqual, so a subclass that
     * overrides this to accept only its own type will not be equal to a plain CardInfo in either
     * direction.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CardInfo;
    }


    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CardInfo)) {
            return false;
        }
        final CardInfo other = (CardInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Primitive fields are compared first. The first mismatch returns false without reaching
        // the string checks.
        if (this.getCardID() != other.getCardID()) {
            return false;
        }
        if (this.getMinDeltaVer() != other.getMinDeltaVer()) {
            return false;
        }
        if (this.getHeight() != other.getHeight()) {
            return false;
        }
        if (this.isShowing() != other.isShowing()) {
            return false;
        }
        final Object this$version = this.getVersion();
        final Object other$version = other.getVersion();
        // Each labeled block counts two nulls, or two equal strings, as a match and breaks out to
        // the next field. Any other case falls through to return false.
        versionMatches:
        {
            if (this$version == null) {
                if (other$version == null) {
                    break versionMatches;
                }
            } else if (this$version.equals(other$version)) {
                break versionMatches;
            }
            return false;
        }
        final Object this$hashver = this.getHashver();
        final Object other$hashver = other.getHashver();
        hashverMatches:
        {
            if (this$hashver == null) {
                if (other$hashver == null) {
                    break hashverMatches;
                }
            } else if (this$hashver.equals(other$hashver)) {
                break hashverMatches;
            }
            return false;
        }
        final Object this$cardUrl = this.getCardUrl();
        final Object other$cardUrl = other.getCardUrl();
        cardUrlMatches:
        {
            if (this$cardUrl == null) {
                if (other$cardUrl == null) {
                    break cardUrlMatches;
                }
            } else if (this$cardUrl.equals(other$cardUrl)) {
                break cardUrlMatches;
            }
            return false;
        }
        final Object this$cardInfo = this.getCardInfo();
        final Object other$cardInfo = other.getCardInfo();
        // The last field decides the result directly. For example, if all earlier fields matched
        // and both cardInfo values are null, or both are equal strings, the method returns true.
        if (this$cardInfo == null) {
            if (other$cardInfo == null) {
                return true;
            }
        } else if (this$cardInfo.equals(other$cardInfo)) {
            return true;
        }
        return false;
    }

    public int getCardID() {
        return cardID;
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public String getHashver() {
        return hashver;
    }

    public int getHeight() {
        return height;
    }

    public int getMinDeltaVer() {
        return minDeltaVer;
    }

    public String getVersion() {
        return version;
    }


    /**
     * Mixes the same eight fields that equals uses, so equal objects get equal hashes. Each step
     * multiplies by 59 and adds the field's value, with 79 or 97 for true or false and 43 for a
     * null string; int overflow just wraps. With every field zero, false or null, result goes 1,
     * 59, 3481, 205379, then 205379*59+97 = 12117458, followed by four null steps.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCardID();
        result = result * PRIME + this.getMinDeltaVer();
        result = result * PRIME + this.getHeight();
        result = result * PRIME + (this.isShowing() ? 79 : 97);
        final Object $version = this.getVersion();
        result = result * PRIME + (($version == null) ? 43 : $version.hashCode());
        final Object $hashver = this.getHashver();
        result = result * PRIME + (($hashver == null) ? 43 : $hashver.hashCode());
        final Object $cardUrl = this.getCardUrl();
        result = result * PRIME + (($cardUrl == null) ? 43 : $cardUrl.hashCode());
        final Object $cardInfo = this.getCardInfo();
        result = result * PRIME + (($cardInfo == null) ? 43 : $cardInfo.hashCode());
        return result;
    }

    public boolean isShowing() {
        return isShowing;
    }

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

    public void setMinDeltaVer(int minDeltaVer) {
        this.minDeltaVer = minDeltaVer;
    }

    /**
     * The setter is named setShowing, while the field and JSON key are isShowing. Both refer to
     * the same flag.
     */
    public void setShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * Returns the JSON form produced by JsonUtils.toJson instead of a hand-built string.
     */
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
