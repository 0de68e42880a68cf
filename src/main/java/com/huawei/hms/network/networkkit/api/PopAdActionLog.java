/*
 * Analytics event for pop-up ad actions. Chained setters fill it, and it becomes an ordered
 * parameter map when it is reported.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 弹窗广告操作打点 (written from PopAdDialog.reportAction: the action name goes in as the page
 * type, then the ad id and the display index; empty values are left out of the map).
 */
public class PopAdActionLog extends PageStatisticsEvent {
    private String adId;

    private String index;

    @Override
    public PopAdActionLog setPageType(String pageType) {
        super.setPageType(pageType);
        return this;
    }

    /**
     * 设置广告id
     *
     * @param adId 广告id
     * @return this
     */
    public PopAdActionLog setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    /**
     * 设置展示位置
     *
     * @param index 展示位置
     * @return this
     */
    public PopAdActionLog setIndex(String index) {
        this.index = index;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // LinkedHashMap keeps insertion order, so the keys come out as log_ver, adId, index; for
        // example adId "a1" with index unset gives only log_ver=1 and adId=a1.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("log_ver", "1");
        if (!StringUtils3.isEmpty(adId)) {
            params.put("adId", adId);
        }
        if (!StringUtils3.isEmpty(index)) {
            params.put("index", index);
        }
        return params;
    }
}
