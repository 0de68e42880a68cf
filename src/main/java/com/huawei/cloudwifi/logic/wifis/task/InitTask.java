/*
 * Prepares a Wi-Fi connection attempt and returns a status code. It stamps the current time as
 * both the log key and the extension code, trims the logs, marks the connection as started and
 * syncs error logouts. If the device is already connected to a supported SSID on a supported
 * frequency, it returns 301001. Otherwise it builds the carrier operators from the scanned SSIDs,
 * returning 399005 when there are none. When operators are found it replaces the context list,
 * starts a new scan and returns 0.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.huawei.cloudwifi.logic.wifis.common.CommonLogic;
import com.huawei.cloudwifi.logic.wifis.context.CarrierOperatorContext;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.logic.wifis.task.log.LogTask;
import com.huawei.cloudwifi.report.records.RecordConnPerpareMgr;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.cloudwifi.util.WifiUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.CarrierOperatorInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.oppriossidinfo.OpPrioSsidLogic;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class InitTask {

    private static final String TAG = "InitTask";

    public int run(Bundle param) {
        Logger.info(TAG, "doTask begin");

        // The same timestamp string is used for both the log key and the extension code, so logs
        // and Wi-Fi info share one identifier per attempt.
        String extensionCode = DateUtils.formatCurrentTime();
        LogTask.getInstance().setKey(extensionCode);
        WifiInfoMgr.setExtensionCode(extensionCode);

        LogTask.getInstance().clearMaxLogs();

        WifiInfoMgr.setConnectStarted(true);

        ErrLogoutTask.getInstance().syncErrLogout();

        if (isCurrentWifiValid()) {
            RecordConnPerpareMgr.recordWithDetail(false, "0", "ok_p_0001");
            return 301001;
        }

        List<CarrierOperatorInfo> carrierOps = getCarrierOperators();

        if (ArrayUtils.isEmpty(carrierOps)) {
            Logger.warn(TAG, (Object) "carrier operator list is null");
            RecordConnPerpareMgr.record(true, "AP_10005");
            return 399005;
        }

        CarrierOperatorContext.getInstance().replaceOperators(carrierOps);

        Logger.info(TAG, "doTask end");
        WifiAdmin.getInstance().startScan();
        RecordConnPerpareMgr.record(false, "0");

        return 0;
    }

    private boolean isCurrentWifiValid() {
        boolean isValid = false;

        WifiAdmin wifiAdmin = WifiAdmin.getInstance();
        if (wifiAdmin.isConnected()) {
            String name = wifiAdmin.getSsid();
            int frequency = wifiAdmin.getFrequency();

            // All three checks must pass; the frequency is passed as its decimal string, for
            // example 2412 becomes "2412".
            isValid = (OpPrioSsidLogic.getInstance().containsSsid(name) && CommonLogic
                    .isSupportedSsid(name) && CommonLogic.isSupportedFrequency(name, "" + frequency));

        }

        return isValid;
    }

    private List<String> getScannedSsids() {
        List<ScanResult> scanResults = CommonLogic.getScanResults();

        List<String> ssids = new ArrayList<String>(6);
        for (ScanResult sr : scanResults) {
            // Only scan results with a level above -100 are kept, so -99 is included and -100 is
            // dropped.
            if (!ssids.contains(WifiUtils.formatSsid(sr.SSID)) && sr.level > -100) {
                ssids.add(sr.SSID);
            }
        }

        return ssids;
    }

    private List<CarrierOperatorInfo> getCarrierOperators() {
        List<String> ssids = getScannedSsids();

        // With no usable scanned SSIDs this returns null, which run reports as 399005 without
        // asking the priority SSID logic.
        return ssids.isEmpty() ? null : OpPrioSsidLogic.getInstance()
                .getCarrierOperatorInfos(ssids);
    }

}
