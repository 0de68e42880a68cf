/*
 * Card extra that adds an order string and a card info string, both set once in the constructor,
 * to the shared BaseCardExtra fields. They are serialized under the keys order and cardInfo.
 */
package com.huawei.skytone.support.data.model.fastcard;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ThirdOrderCardExtra extends BaseCardExtra {

    private static final long serialVersionUID = 987775489624040140L;

    @SerializedName("order")
    private final String order;

    @SerializedName("cardInfo")
    private final String cardInfo;

    public ThirdOrderCardExtra(String order, String cardInfo) {
        this.order = order;
        this.cardInfo = cardInfo;
    }


    public String getCardInfo() {
        return cardInfo;
    }

    public String getOrder() {
        return order;
    }
}
