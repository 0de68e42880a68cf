/*
 * Converts between ReportDbParam and the WlanLog Room entity, and runs inserts, filtered queries
 * and id-based deletes through the shared WlanLog DAO. Each query first asks the DAO to delete
 * outdated rows, then returns the rows of one net type that are newer than a fixed age cutoff.
 */
package com.huawei.hiskytone.base.service.reportlog.core.db;

import com.huawei.hiskytone.base.common.database.room.SkytoneRoomFacade;
import com.huawei.hiskytone.base.common.database.room.model.WlanLog;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ReportLogDBHelper {

    static {
        Logger.registerTag("ReportLogDBHelper", "reportlog");
    }

    public void insertParam(ReportDbParam reportDbParam) {
        if (null == reportDbParam) {
            return;
        }
        SkytoneRoomFacade.getInstance().wlanLogDao().insert(toWlanLog(reportDbParam));
    }

    /**
     * Builds a new list on every call, so it returns an empty list and not null when nothing
     * matches; the warning logged then is expected on an empty table.
     */
    public List<ReportDbParam> queryValidParams(int netType) {
        List<ReportDbParam> validReportDataList = new ArrayList<ReportDbParam>(10);

        // The cleanup runs on every query, so any call can also shrink the table.
        SkytoneRoomFacade.getInstance().wlanLogDao().deleteOutdated();

        // only logs of the last 15 days are valid
        List<WlanLog> wlanLogs = SkytoneRoomFacade.getInstance().wlanLogDao().
                queryAfter(System.currentTimeMillis() - 1296000000L, netType);

        for (WlanLog item : wlanLogs) {
            validReportDataList.add(toDbParam(item));
        }

        if (validReportDataList.isEmpty()) {
            Logger.warn("ReportLogDBHelper", "queryVaildData faild,cursor is null.");
        }

        return validReportDataList;

    }


    /**
     * Null or empty ids are ignored. Otherwise the rows with these ids are deleted.
     */
    public void deleteByIds(List<Integer> ids) {
        if (ids == null || ids.isEmpty()) {
            Logger.info("ReportLogDBHelper", "delete report log failed,reason:ids is empty.");
            return;
        }

        // Builds entities that carry only the row id and passes them all to the DAO delete in one
        // call.
        List<WlanLog> wlanLogs = new ArrayList<WlanLog>(ids.size());
        for (Integer id : ids) {
            WlanLog wlanLog = new WlanLog();
            wlanLog.setRowId(id);
            wlanLogs.add(wlanLog);
        }
        SkytoneRoomFacade.getInstance().wlanLogDao().delete(wlanLogs);

        Logger.info("ReportLogDBHelper",
                "deleteData log num: " + ids.size());
    }

    /**
     * The row time is stamped with the current clock here, and any time set on the param is
     * ignored.
     */
    public WlanLog toWlanLog(ReportDbParam reportDbParam) {
        WlanLog wlanLog = new WlanLog();
        wlanLog.setDetail(reportDbParam.getDetail());

        wlanLog.setNetType(reportDbParam.getNetType());

        wlanLog.setTime(System.currentTimeMillis());

        return wlanLog;
    }

    /**
     * Copies every column, including the row id that deleteByIds later needs to remove uploaded
     * rows.
     */
    public ReportDbParam toDbParam(WlanLog wlanLog) {
        ReportDbParam reportDbParam = new ReportDbParam();
        reportDbParam.setId(wlanLog.getRowId());

        reportDbParam.setDetail(wlanLog.getDetail());

        reportDbParam.setTime(wlanLog.getTime());

        reportDbParam.setNetType(wlanLog.getNetType());

        return reportDbParam;
    }
}
