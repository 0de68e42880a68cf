/*
 * Analytics page event that reports which entry type the page was opened from, as a two-key
 * parameter map.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/** 入口类别埋点。 */
public class EntryTypeLog extends PageStatisticsEvent {
    public static final int TYPE_ZERO = 0;

    public static final int TYPE_ONE = 1;

    /**
     * Stays TYPE_ZERO until setEntryType is called.
     */
    private int entryType = TYPE_ZERO;

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // LinkedHashMap keeps insertion order, so log_ver is always emitted before entry_type.
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        data.put("log_ver", "1");
        data.put("entry_type", String.valueOf(entryType));
        return data;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }
}
