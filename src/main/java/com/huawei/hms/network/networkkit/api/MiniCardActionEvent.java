/*
 * Adds the card index to the statistics parameters of a mini-card action event.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * Click on an action of the mini card (the vSIM connect bar): the action is the page type, the
 * index the one-based position of the card shown on top.
 */
public class MiniCardActionEvent extends PageStatisticsEvent {
    private String index;

    public MiniCardActionEvent setIndex(String index) {
        this.index = index;
        return this;
    }

    /**
     * Builds a fresh map on each call that holds only log_ver, fixed at "1", and index, in that
     * order. super is not called. index is null if setIndex was never called.
     */
    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("log_ver", "1");
        params.put("index", index);
        return params;
    }
}
