/*
 * Plain holder for four strings read from or written to JSON under the keys giftcardshop,
 * giftcardclaim, cashcouponclaim and cpcampaign, each with its own setter and getter. @Keep stops
 * the Android shrinker from removing or renaming the class and its members.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 卡抵用券领券地址信息
 */
@Keep
public class CardCouponUrlInfo {
    /**
     * Each SerializedName value equals its field name, so renaming a Java field leaves the JSON
     * key unchanged.
     */
    @SerializedName("giftcardshop")
    private String giftcardshop;

    @SerializedName("giftcardclaim")
    private String giftcardclaim;

    @SerializedName("cashcouponclaim")
    private String cashcouponclaim;

    @SerializedName("cpcampaign")
    private String cpcampaign;

    public void setCashcouponclaim(String cashcouponclaim) {
        this.cashcouponclaim = cashcouponclaim;
    }

    public void setCpcampaign(String cpcampaign) {
        this.cpcampaign = cpcampaign;
    }

    public void setGiftcardclaim(String giftcardclaim) {
        this.giftcardclaim = giftcardclaim;
    }

    public void setGiftcardshop(String giftcardshop) {
        this.giftcardshop = giftcardshop;
    }

    public String getGiftcardshop() {
        return giftcardshop;
    }

    public String getGiftcardclaim() {
        return giftcardclaim;
    }

    public String getCashcouponclaim() {
        return cashcouponclaim;
    }

    public String getCpcampaign() {
        return cpcampaign;
    }
}
