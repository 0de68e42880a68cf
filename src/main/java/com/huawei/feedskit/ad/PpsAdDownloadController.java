/*
 * Keeps the download info and the record bound to an ad detail page. getStatus always reports
 * "none" and startDownload only logs, so no download starts from this class.
 */
package com.huawei.feedskit.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;

/**
 * Stand-in for the PPS ad app download of an ad detail page: the ad download service is outside
 * the app, so it keeps the ad it is bound to and reports that nothing downloads.
 */
public class PpsAdDownloadController {
    private static final String TAG = "PpsAdDownloadController";

    private AdDownloadInfo downloadInfo;
    private InfoFlowRecord record;

    public PpsAdDownloadController(Activity activity, ViewGroup root) {
    }

    public void bindDownloadInfo(AdDownloadInfo info) {
        downloadInfo = info;
    }

    public void bindRecord(InfoFlowRecord infoFlowRecord) {
        record = infoFlowRecord;
    }

    /**
     * @return the download state the page sees: none
     */
    public String getStatus() {
        return "none";
    }

    public void startDownload() {
        FeedsLogger.info(TAG, "no ad download service; nothing downloads");
    }

    /**
     * Drops both references so the page's ad data is no longer held here; binding again after
     * release still works.
     */
    public void release() {
        downloadInfo = null;
        record = null;
    }
}
