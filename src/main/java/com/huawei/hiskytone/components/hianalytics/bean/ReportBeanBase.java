/*
 * Abstract base for analytics report beans. It holds a tag, an activity name and an event name,
 * each set by a setter that returns the bean so calls can be chained. Each subclass turns its own
 * fields into a key-value map.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * 上报实体基类
 */
public abstract class ReportBeanBase {
    private String tag;
    private String activityName;
    private String eventName;

    public String getActivityName() {
        return activityName;
    }

    /**
     * 设置 事件属性
     */
    public ReportBeanBase setActivityName(String activityName) {
        this.activityName = activityName;
        return this;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * 事件打点
     */
    public ReportBeanBase setTag(String eventId) {
        this.tag = eventId;
        return this;
    }

    /**
     * 设置 实体上的eventName
     */
    public ReportBeanBase setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    /**
     * Subclass implementations shown build a new LinkedHashMap on each call, so keys keep the
     * order they were put in.
     */
    public abstract LinkedHashMap<String, String> getReportMap();

    public interface EventId {

    }
}
