/*
 * Each event is tied to a numeric id that is matched against the trailing id of a content Uri to
 * pick the event.
 */
package com.huawei.skytone.country;

/**
 * 地区覆盖事件
 *
 */
public enum CountryIssueDataEvent {

    /**
     * 地区覆盖数据变化事件
     */
    CACHE_CHANGE(1L),

    /**
     * 获取地区覆盖数据请求事件
     */
    CACHE_GET(2L);

    private final long eventId;

    CountryIssueDataEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}
