/*
 * Accumulates Wi-Fi byte counts for the connected session into TrafficStaticMgr as exact and
 * inexact totals. A shared singleton's synchronized updateTraffic restores the connected context,
 * measures non-mobile bytes with getWifiTrafficBytes and adds the change since the stored last
 * total.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import android.net.TrafficStats;

import com.huawei.cloudwifi.logic.wifis.context.ConnectedContext;
import com.huawei.cloudwifi.logic.wifis.data.TrafficStaticMgr;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.skytone.framework.ability.log.Logger;

public class TrafficStatsTask {
    private static TrafficStatsTask instance = null;
    
    /**
     * 单实例
     */
    public static TrafficStatsTask getInstance() {
        // Creation and return both happen under the class lock, so concurrent first calls share
        // one instance.
        synchronized (TrafficStatsTask.class) {
            if (instance == null) {
                instance = new TrafficStatsTask();
            }
            return instance;
        }
    }
    
    /**
     * 更新流量 
     * @param isExact 是否是精确流量
     */
    public synchronized void updateTraffic(boolean isExact) {
        if (!WifiInfoMgr.isConnected()) {
            Logger.i("TrafficStatsTask", "not connected");
            return;
        }
        
        String resultStr = WifiInfoMgr.getConnectedInfo();
        // A stored connected-info string that cannot be restored is cleared, so later calls return
        // at the connected check.
        if (!ConnectedContext.getInstance().restore(resultStr)) {
            WifiInfoMgr.clearConnectedInfo();
            Logger.i("TrafficStatsTask", "parse connected info fail");
        } else {
            long lastTraffic = TrafficStaticMgr.getLastTotalTraffic();
            long currentWifiRx = getWifiTrafficBytes();
            Logger.d("TrafficStatsTask", "lastTraffic:" + lastTraffic + " currentWifiRx:"
                    + currentWifiRx + " exact:" + isExact);

            // The first reading only sets the baseline and adds nothing.
            if (lastTraffic <= 0L) { // 尚未记录上次流量
                TrafficStaticMgr.setLastTotalTraffic(currentWifiRx);
                Logger.d("TrafficStatsTask", "doTask 2.0 currentWifiRx:" + currentWifiRx);
            } else {
                // From a last total of 1000 and a current reading of 1500, subValue is 500, added
                // to the matching totals.
                long subValue = currentWifiRx - lastTraffic;
                Logger.d("TrafficStatsTask", "doTask subValue:" + subValue);

                if (isExact) {
                    // 更新精确流量
                    if (subValue >= 0) {
                        long traffic = TrafficStaticMgr.getExactTraffic();
                        Logger.d("TrafficStatsTask", "doTask exact traffic:" + traffic);
                        TrafficStaticMgr.setExactTraffic(traffic + subValue);

                        long trafficT = TrafficStaticMgr.getInexactTraffic();
                        Logger.d("TrafficStatsTask", "doTask not exact traffic:" + trafficT);
                        TrafficStaticMgr.setInexactTraffic(trafficT + subValue);
                    }
                } else {
                    // 更新不精确流量
                    long trafficT = TrafficStaticMgr.getInexactTraffic();
                    Logger.d("TrafficStatsTask", "doTask not exact traffic:" + trafficT);
                    
                    // On a counter drop the whole current reading is added, so last 1000 and
                    // current 300 add 300.
                    if (currentWifiRx < lastTraffic) {
                        TrafficStaticMgr.setInexactTraffic(trafficT + currentWifiRx);
                    } else {
                        TrafficStaticMgr.setInexactTraffic(trafficT + subValue);
                    }
                }
                
                TrafficStaticMgr.setLastTotalTraffic(currentWifiRx);
            }
        }
    }
    
    /**
     * 获取WiFi流量(总流量减去移动网络流量)
     */
    private long getWifiTrafficBytes() {
        // Wi-Fi bytes are total received and sent minus mobile received and sent, so 10000 total
        // and 4000 mobile give 6000.
        long currentTotal = TrafficStats.getTotalRxBytes()
                + TrafficStats.getTotalTxBytes();
        
        long currentMobile = (TrafficStats.getMobileRxBytes()
                + TrafficStats.getMobileTxBytes());
        long currentWifiRx = currentTotal - currentMobile;
        
        return currentWifiRx;
    }
}
