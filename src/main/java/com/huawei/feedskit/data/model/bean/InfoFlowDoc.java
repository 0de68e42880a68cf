/*
 * Gson binding for one article inside a card's documents JSON: the serialized keys docid, cpid,
 * controlInfo and read map onto these fields.
 */
package com.huawei.feedskit.data.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 信息流卡片中的一篇文章（合集卡片的 documents 字段以 JSON 数组保存这些文章）。
 */
public class InfoFlowDoc {
    @SerializedName("docid")
    private String docId;

    @SerializedName("cpid")
    private String cpId;

    @SerializedName("controlInfo")
    private ControlInfo controlInfo;

    /**
     * Stays 0 when the JSON has no read key, because Gson leaves a missing int at its default.
     */
    @SerializedName("read")
    private int read;

    public String getDocId() {
        return docId;
    }

    public String getCpId() {
        return cpId;
    }

    public ControlInfo getControlInfo() {
        return controlInfo;
    }

    /**
     * Replaces the whole ControlInfo object, so a null clears the article's stickyType along with
     * it.
     */
    public void setControlInfo(ControlInfo controlInfo) {
        this.controlInfo = controlInfo;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
