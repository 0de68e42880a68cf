/*
 * Supplies the fixed "vsim" key strings and log tag that the ReportTimeCache base class reads
 * through these three overrides; it holds no state of its own.
 */
package com.huawei.hiskytone.base.service.reportlog.core.request.vsim;

import com.huawei.hiskytone.base.service.reportlog.core.request.ReportTimeCache;

public class VsimReportTimeCache extends ReportTimeCache {
    @Override
    public String getAllNetKey() {
        return "vsim_onlywifi";
    }

    @Override
    public String getOnlyWifiKey() {
        return "vsim_allnet";
    }

    @Override
    public String getLogTag() {
        return "VsimReportTimeCache";
    }
}
