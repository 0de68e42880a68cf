/*
 * Builds the analytics parameters for a page event: a fixed log_ver of "1", plus page_name only
 * when the page id is non-empty.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.LinkedHashMap;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

/**
 * 页面名称上报
 */
public class PageNameReport extends PageStatisticsEvent {

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("log_ver", "1");
        // An empty page id leaves the key out entirely rather than sending an empty value.
        if (!StringUtils3.isEmpty(getPageId())) {
            map.put("page_name", getPageId());
        }
        return map;
    }
}
