package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model that holds four link strings keyed by the exact wire names. Each one is null when the
 * server omits its key.
 */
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

    public void setCashcouponclaim(String str) {
        this.cashcouponclaim = str;
    }

    public void setCpcampaign(String str) {
        this.cpcampaign = str;
    }

    public void setGiftcardclaim(String str) {
        this.giftcardclaim = str;
    }

    public void setGiftcardshop(String str) {
        this.giftcardshop = str;
    }
}
