/*
 * Saves a batch of scanned WiFi entries to the WifiBaseReport table through one shared instance.
 * saveWifiTableInfoList loads the stored rows with the same BSSIDs. Each stored row updates the
 * first entry that matches it, via WifiTableInfo.updateFrom. Then every entry is converted and
 * inserted, and the list is logged before and after the merge.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifiremind;

import com.huawei.hiskytone.base.common.database.room.SkytoneRoomFacade;
import com.huawei.hiskytone.base.common.database.room.model.WifiBaseReport;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi remind logic: merges wifi table info with the stored reports and saves it
 */
public final class WifiRemindLogic {

    private static final WifiRemindLogic INSTANCE = new WifiRemindLogic();

    private WifiRemindLogic() {
        Logger.i("WifiRemindLogic", "constructor");
    }

    /**
     * get the WifiRemindLogic instance
     *
     * @return WifiRemindLogic
     */
    public static WifiRemindLogic getInstance() {
        return INSTANCE;
    }

    /**
     * save the WifiTableInfo into DB, merged with the stored reports of the same bssid
     *
     * @param wifiTableInfos the WifiTableInfo list
     */
    public void saveWifiTableInfoList(List<WifiTableInfo> wifiTableInfos) {
        Logger.i("WifiRemindLogic", "saveWifiTableInfoLst");
        // A null or empty list returns before any database query or insert.
        if (wifiTableInfos == null || wifiTableInfos.isEmpty()) {
            Logger.i("WifiRemindLogic", "list is null or empty");
            return;
        }

        logWifiTableInfo(wifiTableInfos, "before");

        // 更新出库频率 upload
        List<String> bSsidList = new ArrayList<>();
        for (WifiTableInfo wifiTableInfo : wifiTableInfos) {
            bSsidList.add(wifiTableInfo.getBssid());
        }
        Logger.i("WifiRemindLogic", " size:" + bSsidList.size());
        List<WifiBaseReport> reportList = SkytoneRoomFacade.getInstance().getWifiBaseReportDao()
                .queryByBssids(bSsidList);
        // For each stored row, only the first entry with the same BSSID is updated, because of the
        // break. If the input repeats a BSSID, the later copies keep their scanned values.
        for (WifiBaseReport report : reportList) {
            for (WifiTableInfo info : wifiTableInfos) {
                if (info.getBssid().equals(report.getBssid())) {
                    info.updateFrom(report);
                    break;
                }
            }
        }

        // 更新入库数据 insert
        List<WifiBaseReport> reports = WifiTableInfo.toReportList(wifiTableInfos);
        // All entries are inserted, whether or not a stored row matched them.
        SkytoneRoomFacade.getInstance().getWifiBaseReportDao().insert(reports);

        // Logged under "filter" after the merge, so the output shows any count, location and
        // upload flag taken from stored rows.
        logWifiTableInfo(wifiTableInfos, "filter");
    }

    private void logWifiTableInfo(List<WifiTableInfo> wifiTableInfos, String tag) {
        for (WifiTableInfo wifiTableInfo : wifiTableInfos) {
            Logger.i("WifiRemindLogic", tag + "-wifi tab info:" + wifiTableInfo.toString());
        }
    }

}
