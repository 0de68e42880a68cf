/*
 * Holds a single card id tagged with the bundle key "cardId"; the setter returns this so calls can
 * be chained.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * Used to obtain the CardId
 */
public class CardIdBean {
    @BundleKeyName(value = "cardId")
    private String cardId;

    public String getCardId() {
        return cardId;
    }

    public CardIdBean setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }
}
