/*
 * Carries three values for opening a card: whether to query acceleration, the card data string and
 * a jump source code. Each field's BundleKeyName annotation names the bundle key it maps to.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 封装跳转卡片所需要的参数
 */
public class CardJumpParams {
    @BundleKeyName("need_query_accelerate")
    private boolean needQueryAccelerate;

    @BundleKeyName("card_data")
    private String cardData;

    @BundleKeyName("jump_from")
    private int jumpFrom;

    public int getJumpFrom() {
        return jumpFrom;
    }

    public String getCardData() {
        return cardData;
    }

    public boolean isNeedQueryAccelerate() {
        return needQueryAccelerate;
    }

    /**
     * Each setter returns this, so the params can be built in one chained expression.
     */
    public CardJumpParams setJumpFrom(int jumpFrom) {
        this.jumpFrom = jumpFrom;
        return this;
    }

    /**
     * 设置是否需要查询加速状态
     */
    public CardJumpParams setNeedQueryAccelerate(boolean needQueryAccelerate) {
        this.needQueryAccelerate = needQueryAccelerate;
        return this;
    }

    /**
     * 设置卡片数据
     */
    public CardJumpParams setCardData(String cardData) {
        this.cardData = cardData;
        return this;
    }
}
