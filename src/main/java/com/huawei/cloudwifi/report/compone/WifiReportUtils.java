/*
 * Static helpers for timing report records. They give the current time as a millisecond string and
 * the milliseconds elapsed since a stored start time. They also give the network type used when
 * committing records.
 */
package com.huawei.cloudwifi.report.compone;

import android.text.TextUtils;

import com.huawei.hiskytone.base.service.reportlog.core.type.ReportNetType;
import com.huawei.skytone.framework.ability.log.Logger;

public final class WifiReportUtils {

    private WifiReportUtils() {
    }

    /**
     * Takes a millisecond timestamp as text, e.g. "1000" read at current time 1500 gives "500";
     * empty input or non-numeric text returns null.
     */
    public static String getStartIntervalTime(String isstartTime) {
        String intervalTime = null;
        if (!TextUtils.isEmpty(isstartTime)) {
            try {
                long startTime = Long.parseLong(isstartTime);
                long currentTime = System.currentTimeMillis();
                intervalTime = String.valueOf(currentTime - startTime);
            } catch (NumberFormatException e) {
                // Parse errors are only logged, so callers record a null duration instead of
                // failing.
                Logger.moduleError("reportlog", "WifiReportUtils",
                        "getStartIntervalTime NumberFormatException:" + e.getMessage());
            }
        }
        return intervalTime;
    }

    public static String getCurrentTime() {
        // 获取当前时间，单位毫秒
        return String.valueOf(System.currentTimeMillis());
    }

    public static ReportNetType getReportNetType() {
        // Fixed value: every record committed through this helper uses ALL.
        return ReportNetType.ALL;
    }
}
