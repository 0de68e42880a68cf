/*
 * A Gson-mapped, Java-serializable holder for the lists read from "cards" and "orders", of
 * TravelVSimCard and TravelOrderItem entries. It only stores these lists, and the getters return
 * the stored lists themselves.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：用户卡信息
 */
@Keep
public class TravelOrderInfo implements Serializable {

    /**
     * A fixed serialVersionUID; changing it breaks reading earlier serialized forms.
     */
    private static final long serialVersionUID = 6709655227115870145L;
    /**
     * 卡
     */
    @SerializedName(value = "cards")
    private List<TravelVSimCard> cards;

    /**
     * 订单
     */
    @SerializedName(value = "orders")
    private List<TravelOrderItem> orders;

    public List<TravelVSimCard> getCards() {
        return cards;
    }

    public List<TravelOrderItem> getOrders() {
        return orders;
    }

    public void setCards(final List<TravelVSimCard> cards) {
        this.cards = cards;
    }

    public void setOrders(final List<TravelOrderItem> orders) {
        this.orders = orders;
    }
}
