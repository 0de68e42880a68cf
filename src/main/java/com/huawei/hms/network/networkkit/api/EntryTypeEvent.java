/*
 * Analytics page event that reports an entry type. A caller sets the type, and getEventParams puts
 * it into an ordered map with a fixed log version of 1. An unset type is reported as 0.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 入口类型埋点
 *
 */
public class EntryTypeEvent extends PageStatisticsEvent {
    public static final int ENTRY_TYPE_1 = 1;

    public static final int ENTRY_TYPE_2 = 2;

    private int entryType;

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> infos = new LinkedHashMap<>();
        infos.put("log_ver", "1");
        infos.put("entry_type", String.valueOf(entryType));
        return infos;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }
}
