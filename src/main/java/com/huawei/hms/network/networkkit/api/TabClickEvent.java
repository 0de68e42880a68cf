/*
 * Analytics event for a tab click. The fluent setters fill four strings, and getEventParams
 * reports them in a fixed order after "log_ver".
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * Tab 点击打点事件
 *
 */
public class TabClickEvent extends PageStatisticsEvent {
    private String currentTab;
    private String clickedTab;
    private String countryMcc;
    private String cityCode;

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // LinkedHashMap keeps the insertion order: log_ver, currentTab, clickedTab, countryMCC,
        // cityCode; fields never set are put as null values.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("log_ver", "1");
        params.put("currentTab", currentTab);
        params.put("clickedTab", clickedTab);
        // The key is spelled "countryMCC", not the field name.
        params.put("countryMCC", countryMcc);
        params.put("cityCode", cityCode);
        return params;
    }

    @Override
    public TabClickEvent setPageType(String pageType) {
        super.setPageType(pageType);
        return this;
    }

    public TabClickEvent setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public TabClickEvent setClickedTab(String clickedTab) {
        this.clickedTab = clickedTab;
        return this;
    }

    public TabClickEvent setCountryMcc(String countryMcc) {
        this.countryMcc = countryMcc;
        return this;
    }

    public TabClickEvent setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }
}
