/*
 * Analytics event whose parameters are a log version, an id, a name and an index. The setters
 * return this so they can be chained, and the values are emitted in that order.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;

import java.util.LinkedHashMap;

/**
 * 携带id、名称和序号的打点事件
 *
 */
public class LogEntry extends ComponentActionLog {

    private static final String LOG_VERSION2 = "1";

    private static final String LOG_VER_KEY = "log_ver";

    private String id;

    private String name;

    private int index;


    /**
     * id
     * @param id1 id
     */
    public LogEntry setId(String id1) {
        this.id = id1;
        return this;
    }

    /**
     * name
     * @param name1 name1
     */
    public LogEntry setName(String name1) {
        this.name = name1;
        return this;
    }

    /**
     * index
     * @param index1 index1
     */
    public LogEntry setIndex(int index1) {
        this.index = index1;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // LinkedHashMap keeps insertion order, so log_ver always comes first. An unset id or name
        // is put as null, and an unset index becomes "0".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put(LOG_VER_KEY, LOG_VERSION2);   // 添加日志字段
        params.put("id", id);
        params.put("name", name);
        params.put("index", String.valueOf(index));
        return params;
    }
}
