/*
 * Lists the gift card hot points that can belong to a group. Each constant pairs the key its hot
 * point is created with and the gift card type used to query its card ids, and HotPointGroup
 * builds one member from each pair.
 */
package com.huawei.hiskytone.controller.impl.hotpoint;

/**
 * 礼品卡红点的种类，作礼品卡红点组的成员。
 */
public enum HotPoint {
    /**
     * 现金卡（礼品卡类型0）
     */
    CASH_CARD_HOT_POINT("cash_card", 0),
    /**
     * 套餐卡（礼品卡类型1）
     */
    PACKAGE_CARD_HOT_POINT("package_card", 1);

    private final String key;

    private final int cardType;

    HotPoint(String key, int cardType) {
        this.key = key;
        this.cardType = cardType;
    }

    /**
     * @return 红点存储的键
     */
    public String getKey() {
        return key;
    }

    /**
     * @return 对应的礼品卡类型
     */
    public int getCardType() {
        return cardType;
    }
}
