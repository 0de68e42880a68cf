/*
 * Uploads stored WiFi scan rows that are not yet reported, in repeated passes over one shared
 * instance. Each pass of uploadWifiBaseInfo calls collectWifiInfo. It turns every unreported row
 * that has a location into a WifiBaseInfo with its auth SDK version. requestUpload sends the
 * batch, and after a successful upload markUploaded sets those BSSIDs as reported. The method
 * returns whether at least one pass succeeded.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifireport;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.database.room.SkytoneRoomFacade;
import com.huawei.hiskytone.base.common.database.room.model.WifiBaseReport;
import com.huawei.hiskytone.base.service.serverinterface.been.BssIDInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.WifiBaseInfo;
import com.huawei.hiskytone.base.service.util.gps.GPS;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.util.WifiAuthSdkVerMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifireport.request.WifiBaseReportParams;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifireport.request.WifiBaseReportRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifireport.request.WifiBaseReportResult;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * wifi上报domain层
 */
public final class WifiReportLogic {
    private static final WifiReportLogic INSTANCE = new WifiReportLogic();

    private WifiReportLogic() {
    }

    public static WifiReportLogic getInstance() {
        return INSTANCE;
    }

    /**
     * 上报wifi基础信息到云侧，即入库的wifi信息
     */
    public boolean uploadWifiBaseInfo() {
        // Becomes true after the first successful pass and stays true. If pass one succeeds and
        // pass two fails, the result is still true.
        boolean ret = false;
        // Each pass collects only stored reports not yet marked uploaded, so the loop ends when no
        // such row has a location or when an upload fails. Progress across
        // passes depends on markUploaded and on the rows actually changing.
        while (true) {
            // The two lists are filled in step: the BSSID at index i belongs to the WifiBaseInfo
            // at index i.
            List<WifiBaseInfo> wifiList = new ArrayList<WifiBaseInfo>(10);
            List<String> wifiBaseReports = new ArrayList<String>(10); // 上报的bssid列表，后续用于更新已经上报标志
            collectWifiInfo(wifiList, wifiBaseReports);
            // WIFI基础信息为空则结束
            if (wifiList.isEmpty()) {
                Logger.i("WifiReportLogic", "no data to upload");
                break;
            }

            // A null result or a result that is not a success ends the loop before marking, so
            // those rows stay unreported and are collected again on the next call.
            WifiBaseReportResult uploadResult = requestUpload(wifiList);
            // 上报失败
            if (uploadResult == null || !uploadResult.isSuccess()) {
                break;
            }

            // Marking happens only after a success, so rows from a failed upload are never
            // flagged.
            ret = true;
            // 更新已经上报标志
            markUploaded(wifiBaseReports);
        }

        Logger.i("WifiReportLogic", "uploadWifiBaseInfo ret:" + ret);
        return ret;
    }

    /**
     * 更新已经上报标志并作本地持久化
     */
    private void markUploaded(List<String> wifiBaseReports) {
        // 更新已经上报标志
        int countUpdate = 0;
        Logger.i("WifiReportLogic", " size:" + wifiBaseReports.size());
        // Rows are re-queried by BSSID, so every stored row with a sent BSSID is marked, not only
        // the row that was collected. Rows already at 1 are skipped, and each changed row is
        // written with its own update call.
        List<WifiBaseReport> reports = SkytoneRoomFacade.getInstance().getWifiBaseReportDao()
                .queryByBssids(wifiBaseReports);
        for (WifiBaseReport report : reports) {
            if (report.getIsReport() == 0) {
                countUpdate++;
                report.setIsReport(1);
                SkytoneRoomFacade.getInstance().getWifiBaseReportDao().update(report);
            }
        }
        Logger.i("WifiReportLogic", "countUpdate:" + countUpdate);
    }

    /**
     * 请求上报
     */
    private WifiBaseReportResult requestUpload(List<WifiBaseInfo> wifiList) {
        // The account id is read from AccountInfo on each pass. Handling a null result is left to
        // uploadWifiBaseInfo.
        WifiBaseReportParams params = new WifiBaseReportParams();
        params.setWifiList(wifiList);
        params.setAID(AccountInfo.getAid());
        WifiBaseReportRequest request = new WifiBaseReportRequest(params);
        return request.request2();
    }

    /**
     * 收集所有wifi的基础信息,以此来作为入参来上报
     *
     * @param wifiList        需要上报的wifi基础信息,经收集后的结果返回
     * @param wifiBaseReports 需要上报的wifi基础信息bssid列表，后续需要用这些数据来更新已经上报标志
     */
    private void collectWifiInfo(List<WifiBaseInfo> wifiList, List<String> wifiBaseReports) {
        // Each pass reads the whole table. No batch limit appears here, so all eligible rows go
        // out in one request.
        List<WifiBaseReport> reports = SkytoneRoomFacade.getInstance().getWifiBaseReportDao().queryAll();
        for (WifiBaseReport report : reports) {
            // 已经上报的不再收集
            if (report.getIsReport() != 0) {
                continue;
            }
            // 合法性检查：经纬度不为空
            if (TextUtils.isEmpty(report.getLatitude()) || TextUtils.isEmpty(report.getLongitude())) {
                // Rows with no latitude or longitude are never sent or marked, so every pass reads
                // them again and skips them again.
                continue;
            }
            // The SDK version may be null for an SSID with no priority record or with a rank that
            // has no suffix; such rows are still added.
            String ssid = report.getSsid();
            // 鉴权SDK版本
            String sdkVer = WifiAuthSdkVerMgr.getSdkVerForSsid(ssid);
            GPS gps = new GPS(report.getLatitude(), report.getLongitude());
            // Arrays.asList gives a fixed-size list holding just this row's BssIDInfo.
            List<BssIDInfo> bssIDInfo = Arrays.asList(new BssIDInfo(report));
            wifiList.add(new WifiBaseInfo(ssid, sdkVer, gps, bssIDInfo));
            // Records the BSSID so that markUploaded can flag it after a successful upload.
            wifiBaseReports.add(report.getBssid());
        }
    }

}
