/*
 * Analytics event for a click on a historical search entry. The constructor fixes the page type
 * and stores the type, keyword and optional params. Setters may change these before getEventParams
 * packs them, in a fixed order, into an ordered map.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 历史搜索点击事件
 *
 */
public class HistoricalSearchClickEvent extends PageStatisticsEvent {
    private static final String KEY_LOG_VER = "log_ver";

    private static final String KEY_KEYWORD = "keyword";

    private static final String KEY_TYPE = "type";

    private static final String KEY_PARAMS = "params";

    private String keyword;

    private int type;

    private String params;

    /**
     * 构造方法
     */
    public HistoricalSearchClickEvent(int type, String keyword, String params) {
        setPageType("hiskytone_historical_search_click");
        this.keyword = keyword;
        this.type = type;
        this.params = params;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> infos = new LinkedHashMap<>();
        infos.put(KEY_LOG_VER, "1");
        infos.put(KEY_TYPE, String.valueOf(type));
        infos.put(KEY_KEYWORD, keyword);
        // params is left out of the map when StringUtils3.isEmpty reports it empty. keyword is
        // always put, even when it is null.
        if (!StringUtils3.isEmpty(params)) {
            infos.put(KEY_PARAMS, params);
        }
        return infos;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setType(int type) {
        this.type = type;
    }
}
