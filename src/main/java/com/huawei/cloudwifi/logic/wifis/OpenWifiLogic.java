/*
 * Turns Wi-Fi on for a WifiLogic and reports progress through its sendResult codes. openWifi
 * refuses while Wi-Fi AP is enabled; otherwise it queues a background job and reports 101001 at
 * once. The job enables Wi-Fi, polls for the enabled state, polls for scan results, then reports a
 * final code based on the Wi-Fi state.
 */
package com.huawei.cloudwifi.logic.wifis;

import android.net.wifi.ScanResult;

import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.base.utils.ThreadUtils;

import java.util.List;

public class OpenWifiLogic {
    private WifiLogic logic;

    public OpenWifiLogic(WifiLogic logic) {
        this.logic = logic;
    }

    public void openWifi() {
        if (WifiAdmin.getInstance().isWifiApEnabled()) {
            Logger.i("OpenWifiLogic", "wifi ap is enabled");
            this.logic.sendResult(199001);
            return;
        }
        GlobalExecutor.getInstance().submit(new Runnable() {
            public void run() {
                Logger.i("OpenWifiLogic", "open wifi begin");
                if (WifiAdmin.getInstance().setWifiEnabled(true)) {
                    OpenWifiLogic.this.waitForWifiEnabled();
                }
                // Runs even when setWifiEnabled returned false, and the final state check still
                // follows it. So a 199002 from a timeout in waitForWifiEnabled can be followed by
                // a second result code.
                OpenWifiLogic.this.waitForScanResults();
                if (WifiAdmin.getInstance().getWifiState() == 1) {
                    OpenWifiLogic.this.logic.sendResult(199002);
                } else {
                    OpenWifiLogic.this.logic.sendResult(199000);
                }
                Logger.i("OpenWifiLogic", "open wifi end");
            }
        });
        // Sent from the calling thread right after submitting, not by the background job.
        this.logic.sendResult(101001);
    }

    /**
     * Reads any existing results before starting the scan, then re-reads them up to 10 times with
     * ThreadUtils.sleep(500) after each read. It returns quietly when the limit is reached and
     * reports nothing itself.
     */
    private void waitForScanResults() {
        List<ScanResult> scanResults = WifiAdmin.getInstance().getScanResults();
        WifiAdmin.getInstance().startScan();
        int i = 0;
        while (scanResults.isEmpty()) {
            int nextCount = i + 1;
            if (i < 10) {
                Logger.i("OpenWifiLogic", "wait for scan results");
                scanResults = WifiAdmin.getInstance().getScanResults();
                ThreadUtils.sleep(500);
                i = nextCount;
            } else {
                return;
            }
        }
    }

    /**
     * Checks the state before each sleep, with at most 20 sleeps. For example, if state 3 is seen
     * after 4 sleeps, the loop exits with i = 4 and 101002 is sent. After 20 sleeps, i is 20 and
     * 199002 is sent.
     */
    private void waitForWifiEnabled() {
        int i = 0;
        Logger.i("OpenWifiLogic", "wait for wifi enabled begin");
        while (WifiAdmin.getInstance().getWifiState() != 3) {
            int nextCount = i + 1;
            if (i >= 20) {
                break;
            }
            ThreadUtils.sleep(500);
            i = nextCount;
        }
        if (i >= 20) {
            this.logic.sendResult(199002);
            return;
        }
        Logger.i("OpenWifiLogic", "wait for wifi enabled end");
        this.logic.sendResult(101002);
    }
}
