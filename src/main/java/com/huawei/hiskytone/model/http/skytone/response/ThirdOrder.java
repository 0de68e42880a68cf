/*
 * Holds a third-party order as a card number and an order string. Gson maps them from "cardID" and
 * "order", or ThirdOrderDeserializer fills them. equals and hashCode use both values, and toString
 * renders the object as JSON.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.util.Objects;

/**
 * 第三方的订单信息
 *
 */
@Keep
public class ThirdOrder {
    /**
     * 产品cardId
     */
    @SerializedName("cardID")
    private int cardID;

    /**
     * 产品订单号
     */
    @SerializedName("order")
    private String order;

    /**
     * 获取cardID
     *
     * @return cardID
     */
    public int getCardID() {
        return cardID;
    }

    /**
     * 获取order
     *
     * @return order
     */
    public String getOrder() {
        return order;
    }

    /**
     * 设置cardID
     *
     * @param cardID cardID
     */
    public void setCardID(int cardID) {
        this.cardID = cardID;
    }

    /**
     * 设置order
     *
     * @param order order
     */
    public void setOrder(String order) {
        this.order = order;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison makes a subclass instance unequal to a plain ThirdOrder, even
        // with the same values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ThirdOrder that = (ThirdOrder) obj;
        return Objects.equals(cardID, that.cardID) && Objects.equals(order, that.order);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cardID, order);
    }

    @Override
    public String toString() {
        // Returns JSON text produced by JsonUtils, so the output follows the serialized key names.
        return JsonUtils.toJson(this);
    }
}
