/*
 * Decides whether stored logs may be uploaded and sends them in pages, while subclasses supply the
 * transport, the tag and the saved report times. ReportHandler calls the public checks to stop
 * early, and uploadLogs repeats them in prepareReport before each reportToServer call sends a page
 * of up to 50 entries. The ids of accepted pages are collected and returned for deletion. The
 * last-report time for the net type is saved only when every entry was accepted, and those times
 * drive the one-hour all-net interval and the once-a-day wifi rule.
 */
package com.huawei.hiskytone.base.service.reportlog.core.request;

import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.base.service.reportlog.core.db.ReportDbParam;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportNetType;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ReportRequestImpl {

    /**
     * Fails when there is no network at all, when ONLY_WIFI is asked for without a wifi
     * connection, or while the master network is active.
     */
    public boolean isNetworkReady(ReportNetType netType) {
        if (!NetworkUtils.isNetworkAvailable(ContextUtils.getContext())) {
            Logger.error("reportlog", getTag(),
                    "isNetworkAvailable failed, no network,netType:" + netType);
            return false;
        }

        if (netType == ReportNetType.ONLY_WIFI &&
                !NetworkUtils.isWifiConnected(ContextUtils.getContext())) {
            Logger.error("reportlog", getTag(),
                    "isNetworkAvailable failed,onlywifi no wifi");

            return false;
        }

        // masterNetWork net, reject
        if (MasterNetworkProcessor.INST.isMasterNetWork()) {
            Logger.error(getTag(), "isNetworkAvailable failed, masterNetWork");
            return false;
        }

        return true;
    }

    /**
     * Only ALL is gated. It passes when no all-net time is saved, when the saved time is in the
     * future, or when more than 3,600,000 ms have passed; for example, a last upload 40 minutes
     * ago gives false.
     */
    public boolean isAllNetReportEnable(ReportNetType netType) {
        boolean ret = true;

        if (netType == ReportNetType.ALL
                && !getTimeCache().isHourElapsed()) {
            ret = false;
            Logger.debug("reportlog", getTag(),
                    "isAllNetReportEnable failed,allNetType not out half hour");
        }

        return ret;
    }

    /**
     * For ONLY_WIFI it passes if no wifi upload was recorded today, and otherwise needs at least
     * 10 rows: 7 rows after a morning upload give false, 12 give true. A null list counts as fewer
     * than 10, and other net types always pass.
     */
    public boolean isOnlyWifiReportEnable(ReportNetType netType,
                                          List<ReportDbParam> reportBeans) {
        boolean ret = true;

        if (netType == ReportNetType.ONLY_WIFI) {
            boolean issameday = getTimeCache().isSameDay();
            if (!issameday) {
                Logger.debug("reportlog", getTag(),
                        "isOnlyWifiReportEnable suc, no same day");
            } else {
                boolean isOverNum = reportBeans != null &&
                        reportBeans.size() >= 10;
                if (isOverNum) {
                    Logger.debug("reportlog", getTag(),
                            "isOnlyWifiReportEnable suc, Num >= 10");
                } else {
                    Logger.debug("reportlog", getTag(),
                            "isOnlyWifiReportEnable failed");
                    ret = false;
                }
            }
        }

        return ret;
    }

    /**
     * Combines the checks above for use inside uploadLogs; net types other than ALL and ONLY_WIFI
     * pass once the network and master-network checks succeed.
     */
    protected boolean prepareReport(ReportNetType netType,
                                    List<ReportDbParam> reportBeans) {
        boolean ret = false;
        if (!NetworkUtils.isNetworkAvailable(ContextUtils.getContext())) {
            ret = false;
            Logger.error("reportlog", getTag(),
                    "reportPerpare failed, no network,netType:" + netType);
            return ret;
        }

        // masterNetWork net, reject
        if (MasterNetworkProcessor.INST.isMasterNetWork()) {
            ret = false;
            Logger.error(getTag(), "reportPerpare failed, masterNetWork");
            return ret;
        }

        switch (netType) {
            case ALL:
                ret = getTimeCache().isHourElapsed();
                if (!ret) {
                    Logger.debug("reportlog", getTag(),
                            "reportPerpare failed,allNetType not out half hour");
                }
                break;

            case ONLY_WIFI:
                Logger.debug("reportlog", getTag(), "reportPerpare onlywifi");
                if (!NetworkUtils.isWifiConnected(ContextUtils.getContext())) {
                    ret = false;
                    Logger.error("reportlog", getTag(),
                            "reportPerpare failed,onlywifi no wifi");
                    break;
                }

                boolean isSameDay = getTimeCache().isSameDay();
                boolean isOverNum = reportBeans != null &&
                        reportBeans.size() >= 10;

                if (!isSameDay) {
                    Logger.debug("reportlog", getTag(),
                            " reportPerpare failed,onlywifi is in SameDay");
                }

                if (!isOverNum) {
                    Logger.debug("reportlog", getTag(),
                            "reportPerpare failed,only_wifi log size <10");
                }

                // False only when a wifi upload already happened today and fewer than 10 rows are
                // waiting.
                ret = !(isSameDay && !isOverNum);

                break;

            default:
                ret = true;
        }

        Logger.debug("reportlog", getTag(), "reportPerpare isSuccess:" + ret);
        return ret;
    }

    /**
     * Saving the time only after a complete upload leaves the gate open after a partial one. For
     * example, 120 entries where one page of 50 fails give 70 ids, so no time is recorded and the
     * next trigger may retry at once.
     */
    protected void finishReport(ReportNetType netType, List<ReportDbParam> reportBeans,
                                List<Integer> reportIds) {
        if (reportIds.size() == 0 ||
                reportIds.size() != reportBeans.size()) {
            Logger.error("reportlog", getTag(),
                    "reportEnd  not save time, netType:" + netType);
            return;
        }

        switch (netType) {
            case ALL:
                getTimeCache().recordAllNetTime();
                break;
            case ONLY_WIFI:
                getTimeCache().recordOnlyWifiTime();
                break;

            default:
                break;
        }
    }

    /**
     * Returns an empty list, never null, when the checks fail, the list is empty or every page
     * fails; the caller deletes exactly the returned ids.
     */
    public List<Integer> uploadLogs(ReportNetType netType, List<ReportDbParam> reportBeans) {
        List<Integer> reportIds = new ArrayList<Integer>(10);
        if (!prepareReport(netType, reportBeans)) {
            // not report,not delete data
            Logger.debug("reportlog", getTag(), "reportLogs err,reportPerpare failed");
        } else if (reportBeans.isEmpty()) {
            // not report,not delete data
            Logger.debug("reportlog", getTag(), "reportLogs err,reportDatas is Empty");
        } else {
            List<List<ReportDbParam>> listDbMapPage = ArrayUtils.splitList(reportBeans, 50);
            Logger.debug("reportlog", getTag(), "reportLogs,reportDatas size:" + reportBeans.size() +
                    " page:" + listDbMapPage.size());
            int i = 1;
            for (List<ReportDbParam> reportDatas : listDbMapPage) {
                // Report each page to the server
                List<String> reportDataDetails = extractDetails(reportDatas);
                // A failed page is only logged: its ids are left out so those rows stay stored,
                // and the later pages are still sent.
                if (reportToServer(reportDataDetails)) {
                    List<Integer> success = extractIds(reportDatas);
                    reportIds.addAll(success);
                } else {
                    Logger.error("reportlog", getTag(), "reportLogs,report failed, indexID:" + i);
                }
                i++;
            }

            // Compares the ids against the list that was passed in, which may already lack rows
            // dropped before this call.
            finishReport(netType, reportBeans, reportIds);
        }

        return reportIds;
    }

    /**
     * Keeps the page order, so the details sent line up with the ids that extractIds takes from
     * the same page.
     */
    private List<String> extractDetails(List<ReportDbParam> reportBeans) {
        List<String> reportDataDetails = new ArrayList<String>();

        for (ReportDbParam rdbm : reportBeans) {
            reportDataDetails.add(rdbm.getDetail());
        }

        return reportDataDetails;
    }

    private List<Integer> extractIds(List<ReportDbParam> reportDatas) {
        List<Integer> reportDataDetails = new ArrayList<Integer>();

        for (ReportDbParam rdbm : reportDatas) {
            reportDataDetails.add(rdbm.getId());
        }
        return reportDataDetails;
    }

    /**
     * Supplies the saved last-report times that the gates read and finishReport writes.
     */
    protected abstract ReportTimeCache getTimeCache();

    /**
     * 根据所在模块定义tag
     * @return the tag.
     */
    protected abstract String getTag();

    /**
     * Sends one page of detail strings; true marks the whole page as accepted, so its ids are
     * returned for deletion.
     */
    protected abstract boolean reportToServer(List<String> reportDatas);
}
