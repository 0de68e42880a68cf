/*
 * Analytics event for picking a destination on the region select screen. The fluent setters fill
 * mcc and type, and getEventParams builds the ordered parameter map this page statistics event
 * reports.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 区域选择页目的地点击打点 (written from the traffic select view models: the chosen destination's
 * mcc, then how it was picked: 1 a recommended cell, 2 another cell, 3 a search result).
 */
public class TrafficSelectClickEvent extends PageStatisticsEvent {
    private String mcc;

    private int type;

    /**
     * 设置目的地mcc
     *
     * @param mcc 目的地mcc
     * @return this
     */
    public TrafficSelectClickEvent setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    /**
     * 设置选择方式
     *
     * @param type 选择方式
     * @return this
     */
    public TrafficSelectClickEvent setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // A LinkedHashMap keeps the parameters in insertion order: log_ver, mcc, type.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("log_ver", "1");
        // A null or empty mcc is left out rather than sent blank. type is always present, and it
        // is "0" if never set.
        if (!StringUtils3.isEmpty(mcc)) {
            params.put("mcc", mcc);
        }
        params.put("type", String.valueOf(type));
        return params;
    }
}
