/*
 * Holds one third-party order entry, a card number paired with order text, with Gson field names
 * fixed by @SerializedName. toString renders it as JSON, and equals and hashCode both use the same
 * two fields, so equal orders hash alike.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.util.Objects;

/**
 * 第三方订单
 */
@Keep
public class ThirdOrder {
    @SerializedName(value = "cardID")
    private int cardID;

    @SerializedName(value = "order")
    private String order;

    public void setCardID(int cardID) {
        this.cardID = cardID;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getCardID() {
        return cardID;
    }

    public String getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a ThirdOrder.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ThirdOrder that = (ThirdOrder) o;
        return cardID == that.cardID && Objects.equals(order, that.order);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cardID, order);
    }
}
