/*
 * Process-wide singleton that forwards every save and report call to the one ReportHandler created
 * with the instance.
 */
package com.huawei.hiskytone.base.service.reportlog.core;

import com.huawei.hiskytone.base.service.reportlog.core.type.ReportNetType;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportServerType;
import com.huawei.skytone.framework.ability.log.Logger;

public final class ReportLogMgr {

    private static final ReportLogMgr instance = new ReportLogMgr();

    private ReportHandler reportHandler;

    static {
        Logger.registerTag("ReportLogMgr", "reportlog");
    }

    /**
     * Creating the handler here fills the handler's static maps once, when this class initializes
     * its instance.
     */
    private ReportLogMgr() {
        reportHandler = new ReportHandler();
    }

    public static ReportLogMgr getInstance() {
        return instance;
    }

    public void saveLogsInBackground(final ReportServerType serverType, final String detail,
                                     final ReportNetType netType) {
        reportHandler.saveLogsInBackground(serverType, detail, netType);
    }

    public void saveLogs(final ReportServerType serverType, final String detail,
                         final ReportNetType netType) {
        reportHandler.saveLogs(serverType, detail, netType);
    }

    /**
     * Uploads the rows saved with the ALL net type, gated by the one-hour interval since the last
     * complete all-net upload.
     */
    public void reportAllNetLogs(final ReportServerType serverType) {
        reportHandler.reportLogs(serverType, ReportNetType.ALL);
    }

    /**
     * Uploads the rows saved as ONLY_WIFI; this needs a wifi connection, and after a wifi upload
     * earlier the same day it also needs at least 10 pending rows.
     */
    public void reportWifiLogs(final ReportServerType serverType) {
        reportHandler.reportLogs(serverType, ReportNetType.ONLY_WIFI);
    }

    public void reportLogs(final ReportServerType serverType, final ReportNetType netType) {
        reportHandler.reportLogs(serverType, netType);
    }

}
