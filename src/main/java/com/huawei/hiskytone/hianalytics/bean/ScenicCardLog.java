/*
 * Click event for a scenic card. Fluent setters fill the card id, name and index, and
 * getEventParams builds the event's parameter map with a fixed log version first.
 */
package com.huawei.hiskytone.hianalytics.bean;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 景区卡片点击打点
 */
public class ScenicCardLog extends PageStatisticsEvent {
    private static final String LOG_VERSION = "1";

    private String cardId;

    private String cardName;

    private int cardIndex;

    public ScenicCardLog setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public ScenicCardLog setCardName(String cardName) {
        this.cardName = cardName;
        return this;
    }

    public ScenicCardLog setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
        return this;
    }

    /**
     * Overridden only to return ScenicCardLog, so chains that set the page type keep the fluent
     * setters of this class.
     */
    @Override
    public ScenicCardLog setPageType(String pageType) {
        super.setPageType(pageType);
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // Insertion order fixes the keys as log_ver, card_id, card_name, card_index. An unset id
        // or name goes in as a null value, and an unset index becomes "0". Only these four keys
        // are built here.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("log_ver", LOG_VERSION);
        map.put("card_id", cardId);
        map.put("card_name", cardName);
        map.put("card_index", String.valueOf(cardIndex));
        return map;
    }
}
