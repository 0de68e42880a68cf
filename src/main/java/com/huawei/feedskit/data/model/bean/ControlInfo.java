/*
 * Gson-mapped holder for one article's stickyType, read from the controlInfo object inside an
 * InfoFlowDoc and kept as the raw string.
 */
package com.huawei.feedskit.data.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 信息流文章的展示控制：置顶类型（sticky 服务端置顶，everTop 曾经置顶）。
 */
public class ControlInfo {
    @SerializedName("stickyType")
    private String stickyType;

    public String getStickyType() {
        return stickyType;
    }

    public void setStickyType(String stickyType) {
        this.stickyType = stickyType;
    }
}
