/*
 * Analytics log entry that takes the parent's map, stamps a log version and drops the
 * activity-name and fragment entries.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;

import java.util.LinkedHashMap;

public class FilteredLogBean extends ComponentActionLog {
    private static final String ACTIVITY_NAME_KEY = "activity_name";
    private static final String FRAG_KEY = "frag";
    private static final String LOG_VERSION3 = "1";
    private static final String LOG_VER_KEY = "log_ver";

    @Override // com.huawei.hiskytone.hianalytics.bean.ComponentActionLog
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> map = super.toMap();
        // put replaces any log_ver the parent wrote and keeps that key's position in the
        // LinkedHashMap order. Removing keys that are absent has no effect.
        map.put("log_ver", "1");
        map.remove(ACTIVITY_NAME_KEY);
        map.remove("frag");
        return map;
    }
}
