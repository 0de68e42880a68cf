/*
 * Analytics event describing a connection attempt: callers fill source, result, start channel and
 * source page through setters, and getEventParams flattens them into an ordered string map for
 * reporting. The string setters return this so calls can be chained, while setFrom and setResult
 * return void.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 用于打点上报连接结果
 *
 */
public class ConnectResultEvent extends PageStatisticsEvent {
    private static final String LOG_VERSION = "1";
    public static final int SOURCE_UNKNOWN = 0;
    public static final int SOURCE_MANUAL = 1;
    public static final int SOURCE_AUTO = 1;
    public static final int RESULT_FAILURE = 2;

    /**
     * 连接来源
     */
    private int from = 0;
    /**
     * 连接结果
     */
    private int result = 0;

    /**
     * 事件名、启动渠道和来源页面
     */
    private String eventName;

    private String startChannel;

    private String fromPage;

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // LinkedHashMap keeps insertion order, so keys are emitted as log_ver, from, res,
        // startChannel, fromPage; eventName is not part of the map.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("log_ver", LOG_VERSION);
        map.put("from", String.valueOf(getFrom()));
        map.put("res", String.valueOf(getResult()));
        // startChannel and fromPage are put as they are, so an unset value appears as a null map
        // entry.
        map.put("startChannel", startChannel);
        map.put("fromPage", fromPage);
        return map;
    }

    public String getEventName() {
        return eventName;
    }

    public ConnectResultEvent setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public ConnectResultEvent setStartChannel(String startChannel) {
        this.startChannel = startChannel;
        return this;
    }

    public ConnectResultEvent setFromPage(String fromPage) {
        this.fromPage = fromPage;
        return this;
    }

    public int getFrom() {
        return from;
    }

    public int getResult() {
        return result;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
