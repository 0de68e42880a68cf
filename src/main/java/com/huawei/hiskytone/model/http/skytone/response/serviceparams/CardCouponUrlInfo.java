/*
 * Holds four strings that Gson binds to the JSON keys giftcardclaim, giftcardshop, cpcampaign and
 * cashcouponclaim. No defaults are set, so each field stays null when its key is missing. @Keep
 * retains the fields and accessors so reflection-based mapping still works after shrinking.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CardCouponUrlInfo {
    @SerializedName("giftcardclaim")
    private String giftcardclaim;
    @SerializedName("giftcardshop")
    private String giftcardshop;
    @SerializedName("cpcampaign")
    private String cpcampaign;
    @SerializedName("cashcouponclaim")
    private String cashcouponclaim;

    /**
     * Getters return the stored reference directly, so callers must handle null for absent keys.
     */
    public String getCashcouponclaim() {
        return cashcouponclaim;
    }

    public String getCpcampaign() {
        return cpcampaign;
    }

    public String getGiftcardclaim() {
        return giftcardclaim;
    }

    public String getGiftcardshop() {
        return giftcardshop;
    }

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
}
