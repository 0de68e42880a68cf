/*
 * Stores encrypted report logs through a per-server database helper and later uploads and removes
 * them. saveLogs encrypts a detail string and inserts it tagged with its network type. reportLogs
 * runs on the global executor: it checks the network and timing gates, reads the still-valid rows,
 * decrypts them, hands them to the server's request object and deletes only the ids that request
 * returns. Both paths lock on the same helper object, so a save and an upload for one server type
 * do not interleave. Only WLAN has a helper and a request registered.
 */
package com.huawei.hiskytone.base.service.reportlog.core;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.hiskytone.base.service.reportlog.core.db.ReportDbParam;
import com.huawei.hiskytone.base.service.reportlog.core.db.ReportLogDBHelper;
import com.huawei.hiskytone.base.service.reportlog.core.request.ReportRequestImpl;
import com.huawei.hiskytone.base.service.reportlog.core.request.wlan.WlanReportRequest;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportNetType;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportServerType;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportHandler {
    /**
     * Static, so every instance shares it; a server type missing here makes both saving and
     * reporting log an error and return.
     */
    private static final Map<ReportServerType, ReportLogDBHelper> dbHelpers =
        new HashMap<ReportServerType, ReportLogDBHelper>(2);
    /**
     * Request objects that do the gating and the actual upload for each server type; reportLogs
     * looks them up together with dbHelpers.
     */
    private static final Map<ReportServerType, ReportRequestImpl> requestImpls =
        new HashMap<ReportServerType, ReportRequestImpl>(2);

    static {
        Logger.registerTag("ReportHandler", "reportlog");
    }

    public ReportHandler() {
        // Each construction puts fresh WLAN instances into the static maps, replacing any that an
        // earlier instance put there.
        dbHelpers.put(ReportServerType.WLAN, new ReportLogDBHelper());

        requestImpls.put(ReportServerType.WLAN, new WlanReportRequest());
    }

    /**
     * Returns at once and the work runs later on the global executor; any gate that fails just
     * ends the run and leaves the stored rows for the next call.
     */
    public void reportLogs(final ReportServerType serverType, final ReportNetType netType) {
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                ReportRequestImpl request = requestImpls.get(serverType);
                if (request == null) {
                    Logger.error("ReportHandler",
                        "reportLogs failed, server " + serverType + " no support.");
                    return;
                }

                ReportLogDBHelper dbHelper = dbHelpers.get(serverType);
                if (dbHelper == null) {
                    Logger.error("ReportHandler",
                        "reportLogs failed, db " + serverType + " no support.");
                    return;
                }

                // Locking on the helper keeps saveLogs from inserting while rows are queried,
                // uploaded and deleted here.
                synchronized (dbHelper) {
                    Logger.info("ReportHandler", "reportLogs enter type: " + serverType);

                    if (!request.isNetworkReady(netType)) {
                        Logger.info("ReportHandler", "report error,net error");
                        return;
                    }

                    // For ALL this stops unless no all-net upload time is saved, the saved time
                    // lies in the future, or more than an hour has passed since it.
                    if (!request.isAllNetReportEnable(netType)) {
                        Logger.info("ReportHandler",
                            "report error,AllNet time Threshold no finish.");
                        return;
                    }

                    // The helper first removes outdated rows, then returns only rows of this net
                    // type that are newer than its age cutoff.
                    List<ReportDbParam> reportBeans = dbHelper.queryValidParams(netType.getCode());
                    if (reportBeans.isEmpty()) {
                        Logger.info("ReportHandler", "reportBeans is empty...");
                        return;
                    }

                    // For ONLY_WIFI this check needs the row count, so it must come after the
                    // query: once a wifi upload has happened today, fewer than 10 rows stop the
                    // run here.
                    if (!request.isOnlyWifiReportEnable(netType, reportBeans)) {
                        Logger.info("ReportHandler",
                            "report error,only time Threshold no finish.");
                        return;
                    }

                    // Rows whose detail fails to decrypt are left out, so their ids never come
                    // back and they stay stored; uploadLogs repeats the network and timing checks
                    // before sending.
                    List<Integer> reportIds = request.uploadLogs(netType,
                        decryptLogList(reportBeans));
                    if (reportIds.isEmpty()) {
                        Logger.info("ReportHandler", "reportIds is empty...");
                        return;
                    }

                    Logger.info("ReportHandler", "reportIds is detete size:" + reportIds.size());

                    // Only ids from pages the server accepted are removed; rows from failed pages
                    // stay for a later attempt.
                    dbHelper.deleteByIds(reportIds);
                    // This second query also runs the outdated-row cleanup again.
                    Logger.info("ReportHandler", "after del data: " +
                        dbHelper.queryValidParams(netType.getCode()).isEmpty());
                }

            }
        });
    }

    /**
     * Does the same as saveLogs, but queued on the global executor so the caller does not wait for
     * encryption or the insert.
     */
    public void saveLogsInBackground(final ReportServerType serverType, final String detail,
        final ReportNetType netType) {
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                saveLogs(serverType, detail, netType);

            }
        });
    }

    /**
     * Runs on the calling thread and blocks while another save or an upload holds the helper lock.
     */
    public void saveLogs(final ReportServerType serverType, final String detail,
        final ReportNetType netType) {
        ReportLogDBHelper dbHelper = dbHelpers.get(serverType);
        if (dbHelper == null) {
            Logger.error("ReportHandler", "saveLogs failed, db " + serverType + " no support.");
            return;
        }

        synchronized (dbHelper) {
            String encryptLog = encryptLog(detail);
            // A null or empty encryption result drops the log: nothing is inserted and only an
            // error is logged.
            if (!TextUtils.isEmpty(encryptLog)) {
                ReportDbParam reportDbParam = new ReportDbParam();
                reportDbParam.setDetail(encryptLog);
                reportDbParam.setNetType(netType.getCode());
                dbHelper.insertParam(reportDbParam);
            } else {
                Logger.error("ReportHandler", "saveLogs failed, encryptLog is null.");
            }
        }
    }

    private String encryptLog(String detail) {
        return EncryptUtils.encrypt(detail);
    }

    /**
     * Changes each given object in place, replacing its encrypted detail with plain text, and
     * returns only those that decrypt to a non-empty string, in their original order.
     */
    private List<ReportDbParam> decryptLogList(List<ReportDbParam> reportDbParamList) {
        List<ReportDbParam> reportDbParams = new ArrayList<ReportDbParam>(
            reportDbParamList.size());
        for (ReportDbParam rdbm : reportDbParamList) {
            String decryptLog = EncryptUtils.decrypt(rdbm.getDetail());
            if (!TextUtils.isEmpty(decryptLog)) {
                rdbm.setDetail(decryptLog);
                reportDbParams.add(rdbm);
            } else {
                Logger.error("ReportHandler", "decryptLogList failed, decrypt is null.");
            }
        }

        return reportDbParams;
    }
}
