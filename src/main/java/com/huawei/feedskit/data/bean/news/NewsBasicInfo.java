/*
 * Copies four identifying fields from an InfoFlowRecord at construction. Later changes to the
 * record's fields do not show in this object.
 */
package com.huawei.feedskit.data.bean.news;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

/**
 * The identity of one news item as the statistics report it.
 */
public class NewsBasicInfo {
    private final String docId;
    private final String cpId;
    private final String channelId;
    private final String cardType;

    /**
     * The record must not be null; it is dereferenced right away.
     */
    public NewsBasicInfo(InfoFlowRecord record) {
        this.docId = record.getDocId();
        this.cpId = record.getCpId();
        this.channelId = record.getChannelId();
        this.cardType = record.getCardType();
    }

    public String getDocId() {
        return docId;
    }

    public String getCpId() {
        return cpId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCardType() {
        return cardType;
    }
}
