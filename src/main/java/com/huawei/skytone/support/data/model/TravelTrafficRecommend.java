/*
 * Holds a recommended traffic product bound by Gson from the annotated keys, plus a validity check
 * and full value equality. equals and hashCode both cover all eleven fields in the same order, so
 * equal objects hash alike as long as TravelDiscountInfo keeps its own equals and hashCode
 * consistent.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;

import java.io.Serializable;

/**
 * 通信推荐信息
 */

@Keep
public class TravelTrafficRecommend implements Serializable {

    private static final long serialVersionUID = -3637352200235821679L;

    @SerializedName(value = "mcc")
    private String mcc;

    @SerializedName(value = "productName")
    private String productName;

    /**
     * Key "freeTrial" binds to isCanFreeTrial; when absent from JSON it stays false.
     */
    @SerializedName(value = "freeTrial")
    private boolean isCanFreeTrial;

    @SerializedName(value = "discountDoc")
    private String discountDoc;

    @SerializedName(value = "promotionText")
    private String promotionText;

    @SerializedName(value = "price")
    private int price;

    /**
     * The key is "DiscountInfo" with a capital D; Gson matches keys case-sensitively, so JSON
     * sending "discountInfo" would leave info null.
     */
    @SerializedName(value = "DiscountInfo")
    private TravelDiscountInfo info;

    @SerializedName(value = "strong")
    private String strong;

    @SerializedName(value = "weak")
    private String weak;

    @SerializedName(value = "channelId")
    private String channelId;

    @SerializedName("pid")
    private String pid;

    public String getChannelId() {
        return channelId;
    }

    public String getDiscountDoc() {
        return discountDoc;
    }

    public TravelDiscountInfo getInfo() {
        return info;
    }

    public String getMcc() {
        return mcc;
    }

    public String getPid() {
        return pid;
    }

    public int getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public String getStrong() {
        return strong;
    }

    public String getWeak() {
        return weak;
    }

    public boolean isCanFreeTrial() {
        return isCanFreeTrial;
    }

    /**
     * 是否可以用作推荐的通信套餐
     * @return true：可以
     */
    public boolean isVaild() {
        // Usable for recommendation when either weak or productName is non-empty per StringUtils3.isEmpty; both
        // empty makes it invalid.
        return !StringUtils3.isEmpty(weak) || !StringUtils3.isEmpty(productName);
    }

    /**
     * The setter name drops the "is" prefix but writes isCanFreeTrial.
     */
    public void setCanFreeTrial(boolean canFreeTrial) {
        isCanFreeTrial = canFreeTrial;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDiscountDoc(String discountDoc) {
        this.discountDoc = discountDoc;
    }

    public void setInfo(TravelDiscountInfo info) {
        this.info = info;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public void setStrong(String strong) {
        this.strong = strong;
    }

    public void setWeak(String weak) {
        this.weak = weak;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TravelTrafficRecommend)) {
            return false;
        }
        TravelTrafficRecommend other = (TravelTrafficRecommend)obj;
        // Checking canEqual on the other object keeps equality symmetric if a subclass narrows
        // canEqual.
        if(!other.canEqual(this)) {
            return false;
        }
        // Primitive fields are compared first with !=, then each reference field with null-safe
        // equals, where two nulls count as equal.
        if(this.getPrice() != other.getPrice()) {
            return false;
        }
        if(this.isCanFreeTrial() != other.isCanFreeTrial()) {
            return false;
        }
        String thisPid = this.getPid();
        String otherPid = other.getPid();
        if(thisPid == null ? otherPid != null : !thisPid.equals(otherPid)) {
            return false;
        }
        String thisMcc = this.getMcc();
        String otherMcc = other.getMcc();
        if(thisMcc == null ? otherMcc != null : !thisMcc.equals(otherMcc)) {
            return false;
        }
        String thisProductName = this.getProductName();
        String otherProductName = other.getProductName();
        if(thisProductName == null ? otherProductName != null
                : !thisProductName.equals(otherProductName)) {
            return false;
        }
        String thisWeak = this.getWeak();
        String otherWeak = other.getWeak();
        if(thisWeak == null ? otherWeak != null : !thisWeak.equals(otherWeak)) {
            return false;
        }
        String thisStrong = this.getStrong();
        String otherStrong = other.getStrong();
        if(thisStrong == null ? otherStrong != null : !thisStrong.equals(otherStrong)) {
            return false;
        }
        TravelDiscountInfo thisInfo = this.getInfo();
        TravelDiscountInfo otherInfo = other.getInfo();
        // Delegates to TravelDiscountInfo.equals, so two distinct instances match only if that
        // class defines value equality.
        if(thisInfo == null ? otherInfo != null : !thisInfo.equals(otherInfo)) {
            return false;
        }
        String thisDiscountDoc = this.getDiscountDoc();
        String otherDiscountDoc = other.getDiscountDoc();
        if(thisDiscountDoc == null ? otherDiscountDoc != null
                : !thisDiscountDoc.equals(otherDiscountDoc)) {
            return false;
        }
        String thisPromotionText = this.getPromotionText();
        String otherPromotionText = other.getPromotionText();
        if(thisPromotionText == null ? otherPromotionText != null
                : !thisPromotionText.equals(otherPromotionText)) {
            return false;
        }
        String thisChannelId = this.getChannelId();
        String otherChannelId = other.getChannelId();
        if(thisChannelId == null ? otherChannelId != null
                : !thisChannelId.equals(otherChannelId)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TravelTrafficRecommend;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // price is added directly; int overflow wraps silently, which hashCode allows.
        result = result * PRIME + this.getPrice();
        // Booleans contribute 79 for true and 97 for false. Example: price 10 and freeTrial true
        // give 1*59+10 = 69, then 69*59+79 = 4150 before the string fields.
        result = result * PRIME + (this.isCanFreeTrial() ? 79 : 97);
        String $pid = this.getPid();
        // Each reference field adds its hashCode, or 43 when null, in the same order equals
        // compares them, so equal objects always get equal hashes.
        result = result * PRIME + ($pid == null ? 43 : $pid.hashCode());
        String $mcc = this.getMcc();
        result = result * PRIME + ($mcc == null ? 43 : $mcc.hashCode());
        String $productName = this.getProductName();
        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());
        String $weak = this.getWeak();
        result = result * PRIME + ($weak == null ? 43 : $weak.hashCode());
        String $strong = this.getStrong();
        result = result * PRIME + ($strong == null ? 43 : $strong.hashCode());
        TravelDiscountInfo $info = this.getInfo();
        // Relies on TravelDiscountInfo.hashCode agreeing with its equals; otherwise equal
        // recommendations could hash differently.
        result = result * PRIME + ($info == null ? 43 : $info.hashCode());
        String $discountDoc = this.getDiscountDoc();
        result = result * PRIME + ($discountDoc == null ? 43 : $discountDoc.hashCode());
        String $promotionText = this.getPromotionText();
        result = result * PRIME + ($promotionText == null ? 43 : $promotionText.hashCode());
        String $channelId = this.getChannelId();
        result = result * PRIME + ($channelId == null ? 43 : $channelId.hashCode());
        return result;
    }
}
