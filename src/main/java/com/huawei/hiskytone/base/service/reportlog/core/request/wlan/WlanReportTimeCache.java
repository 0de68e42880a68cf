/*
 * Supplies the fixed "wlan" key strings and log tag that the ReportTimeCache base class reads
 * through these overrides; WlanReportRequest returns one from getTimeCache.
 */
package com.huawei.hiskytone.base.service.reportlog.core.request.wlan;

import com.huawei.hiskytone.base.service.reportlog.core.request.ReportTimeCache;

public class WlanReportTimeCache extends ReportTimeCache {
    @Override
    public String getAllNetKey() {
        return "wlan_onlywifi";
    }

    @Override
    public String getOnlyWifiKey() {
        return "wlan_allnet";
    }

    @Override
    public String getLogTag() {
        return "WlanReportTimeCache";
    }
}
