/*
 * Runs a Wi-Fi scan for a WifiLogic on the global executor and reports each phase through
 * sendResult. It sends 200000 at the start and 201001 once startScan has been called. After a
 * pause it sends 299000 or 299001, depending on whether CommonLogic finds usable scan results.
 * search itself returns at once.
 */
package com.huawei.cloudwifi.logic.wifis;

import com.huawei.cloudwifi.logic.wifis.common.CommonLogic;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.base.utils.ThreadUtils;

public class SearchWifiLogic {
    private WifiLogic logic;

    public SearchWifiLogic(WifiLogic logic) {
        this.logic = logic;
    }

    public void search() {
        GlobalExecutor.getInstance().submit(new Runnable() {
            public void run() {
                Logger.i("SearchWifiLogic", "search begin");
                SearchWifiLogic.this.logic.sendResult(200000);
                WifiAdmin.getInstance().startScan();
                SearchWifiLogic.this.logic.sendResult(201001);
                // The outcome is judged after this single fixed pause with no polling, so results
                // that arrive later are not counted.
                ThreadUtils.sleep(5000);
                if (CommonLogic.hasAvailableScanResults()) {
                    SearchWifiLogic.this.logic.sendResult(299000);
                } else {
                    SearchWifiLogic.this.logic.sendResult(299001);
                }
                Logger.i("SearchWifiLogic", "search end");
            }
        });
    }
}
