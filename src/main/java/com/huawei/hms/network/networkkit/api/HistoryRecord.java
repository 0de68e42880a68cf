/*
 * Base list row holding only a mutable title, which EntityRecord extends with more fields.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 景点选择列表的一行: 城市标题行; 景点行见 {@link EntityRecord}
 */
public class HistoryRecord {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
